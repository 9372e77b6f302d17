package lib.framework.app;

/**
 * Startup flags of the process; the splash sets 1 when it starts.
 */
public class StartupConfig {
    private static final StartupConfig INSTANCE = new StartupConfig();

    private int flag;

    public static StartupConfig getInstance() {
        return INSTANCE;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
