// Stand-in for the DLNA wrapper (no TV can be had): keeps the service, the device manager and the selected device;
// a search asks the service's registry, which holds no device.
package com.tvupnp.service.manager;

import android.content.Context;

import com.tvupnp.entity.ClingDevice;
import com.tvupnp.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private ClingUpnpService upnpService;
    private DeviceManager deviceManager;
    private ClingDevice selectedDevice;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return upnpService == null ? new Registry() : upnpService.getRegistry();
    }

    public void searchDevices() {
        getRegistry().getDevices();
    }

    public void setSelectedDevice(ClingDevice device) {
        selectedDevice = device;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void cleanSelectedDevice() {
        selectedDevice = null;
    }

    public void registerAVTransport(Context context) {
    }

    public void registerRenderingControl(Context context) {
    }
}
