package app.event;

import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import java.util.List;

/**
 * Hands the finished downloads to the page that lists them.
 */
public class DownloadCompleteEvent {
    public final List<ZdzVideoDownloadEntity> videoList;

    public DownloadCompleteEvent(List<ZdzVideoDownloadEntity> videoList) {
        this.videoList = videoList;
    }
}
