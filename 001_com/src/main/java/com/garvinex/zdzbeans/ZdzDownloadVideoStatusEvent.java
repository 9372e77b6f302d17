package com.garvinex.zdzbeans;

/**
 * Bus event: the engine's downloads changed, so the list of downloads in progress asks it again.
 */
public class ZdzDownloadVideoStatusEvent {
}
