// Stand-in for DanmakuFlameMaster (not served; a renderer is not rebuilt): it draws nothing. prepare takes the
// parser's comments and tells the callback it is prepared; added comments are kept in time order, and the clock runs
// from start while shown and not paused.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    public final List<BaseDanmaku> danmakus = new ArrayList<>();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean paused = true;
    private long time;
    private long startedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * No frame counter is shown, unlike the library, which draws one when asked.
     */
    public void showFPS(boolean show) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The context is ignored here, and the comments are taken at once on the calling thread; the
     * library's view prepares on its drawing thread instead.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        IDanmakus first = parser.getDanmakus();
        if (first instanceof List) {
            for (Object d : (List<?>) first) addDanmaku((BaseDanmaku) d);
        }
        prepared = true;
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        start(getCurrentTime());
    }

    public void start(long position) {
        time = position;
        startedAt = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        time = getCurrentTime();
        paused = true;
    }

    public void resume() {
        if (paused) start(time);
    }

    public long getCurrentTime() {
        return paused ? time : time + SystemClock.uptimeMillis() - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        int i = danmakus.size();
        while (i > 0 && danmakus.get(i - 1).getTime() > danmaku.getTime()) i--;
        danmakus.add(i, danmaku);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        pause();
        danmakus.clear();
        prepared = false;
    }
}
