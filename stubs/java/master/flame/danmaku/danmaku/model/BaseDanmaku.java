// Stand-in for DanmakuFlameMaster (not served; a renderer is not rebuilt): one comment, its text, look and time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    public int padding;
    public byte priority;
    public int textColor;
    public float textSize;
    public int borderColor;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
