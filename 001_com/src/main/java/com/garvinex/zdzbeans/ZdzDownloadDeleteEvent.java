package com.garvinex.zdzbeans;

/**
 * Bus event: downloaded episodes were deleted, so the download lists reread the store.
 */
public class ZdzDownloadDeleteEvent {
}
