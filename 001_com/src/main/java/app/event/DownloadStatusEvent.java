package app.event;

import androidx.databinding.ObservableBoolean;

/**
 * Tells the pages of a tabbed list screen that the edit mode changed: status is the page (tab)
 * it concerns, flag whether editing is on.
 */
public class DownloadStatusEvent {
    public final int status;
    public final ObservableBoolean flag;

    public DownloadStatusEvent(int status, ObservableBoolean flag) {
        this.status = status;
        this.flag = flag;
    }
}
