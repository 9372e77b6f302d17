package app.remoteswitch;

import app.ads.AccountManager;

import com.garvinex.zdzbeans.ZdzOpenStatus;

/**
 * Switches that come from the server's init answer, taken by fetchConfig: while the app is under
 * review (AUDIT) no upgrade is offered.
 */
public class RemoteSwitch {
    public static final RemoteSwitch instance = new RemoteSwitch();

    private boolean upgradeOff;

    public void fetchConfig() {
        upgradeOff = AccountManager.INSTANCE.isOpen(ZdzOpenStatus.AUDIT);
    }

    public boolean isUpgradeOff() {
        return upgradeOff;
    }
}
