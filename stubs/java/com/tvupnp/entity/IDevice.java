// Stand-in for the DLNA wrapper (no TV can be had): a found device.
package com.tvupnp.entity;

public interface IDevice {
}
