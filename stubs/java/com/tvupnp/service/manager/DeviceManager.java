// Stand-in for the DLNA wrapper (no TV can be had): the device manager the app hands to ClingManager.
package com.tvupnp.service.manager;

public class DeviceManager {
}
