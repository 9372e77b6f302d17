// Stand-in for Cling (a UPnP stack; the TV it talks to is a device that can't be had): a device and its name.
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceDetails details;

    public Device(String friendlyName) {
        details = new DeviceDetails(friendlyName);
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public static class DeviceDetails {
        private final String friendlyName;

        public DeviceDetails(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
