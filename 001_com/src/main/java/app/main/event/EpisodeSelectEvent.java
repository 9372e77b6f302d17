package app.main.event;

/**
 * Posted on the RxBus when an episode is picked in a popup; the detail screen selects and plays it.
 */
public class EpisodeSelectEvent {
    public int position;

    public EpisodeSelectEvent(int position) {
        this.position = position;
    }
}
