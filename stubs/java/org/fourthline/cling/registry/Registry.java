// Stand-in for Cling (a UPnP stack; no TV can be had): the registry of the devices found on the network. Nothing
// answers a search here, so it stays empty and its listeners are never told of a device.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Device> devices = new ArrayList<>();

    public interface Listener {
        void deviceAdded(Registry registry, Device device);

        void deviceRemoved(Registry registry, Device device);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
        for (Device device : devices) listener.deviceAdded(this, device);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public List<Device> getDevices() {
        return devices;
    }
}
