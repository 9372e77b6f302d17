package com.garvinex.zdzbeans;

import java.io.File;

/**
 * Bus event: the image picked for a feedback, as a local file.
 */
public class ZdzFeedbackFileEvent {
    private final File file;

    public ZdzFeedbackFileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
