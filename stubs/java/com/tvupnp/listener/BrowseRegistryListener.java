// Stand-in for the DLNA wrapper (no TV can be had): passes the registry's devices on as ClingDevices.
package com.tvupnp.listener;

import com.tvupnp.entity.ClingDevice;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

public class BrowseRegistryListener implements Registry.Listener {
    private DeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (listener != null) listener.onDeviceAdded(new ClingDevice(device));
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (listener != null) listener.onDeviceRemoved(new ClingDevice(device));
    }
}
