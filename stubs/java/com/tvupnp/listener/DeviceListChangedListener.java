// Stand-in for the DLNA wrapper (no TV can be had): told when a device comes or goes.
package com.tvupnp.listener;

import com.tvupnp.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
