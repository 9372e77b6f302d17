// Stand-in for the DLNA service (the TV and the UPnP stack can't be had): a bound service that holds an empty
// Cling registry, so a search finds no TV.
package com.tvupnp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends Service {
    private final Registry registry = new Registry();
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return registry;
    }
}
