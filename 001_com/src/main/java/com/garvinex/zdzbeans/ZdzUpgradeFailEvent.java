/*
 * Carries no data, so only its type tells one event from another.
 */
package com.garvinex.zdzbeans;

public class ZdzUpgradeFailEvent {

    public ZdzUpgradeFailEvent() {

    }

}
