// Stand-in for the DLNA wrapper (no TV can be had): a found Cling device, shown by its name.
package com.tvupnp.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return device.getDetails().getFriendlyName();
    }
}
