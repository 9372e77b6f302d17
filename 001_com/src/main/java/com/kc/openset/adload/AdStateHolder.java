package com.kc.openset.adload;

/**
 * Held by GroMoreAdManager.stateHolder; nothing in this package reads or sets it yet.
 */
public class AdStateHolder {
}
