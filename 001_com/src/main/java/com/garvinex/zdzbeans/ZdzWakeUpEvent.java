package com.garvinex.zdzbeans;

/**
 * Posted when an H5 link opens the app while MainActivity runs; it carries no data.
 */
public class ZdzWakeUpEvent {
}
