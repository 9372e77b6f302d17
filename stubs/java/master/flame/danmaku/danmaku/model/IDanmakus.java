// Stand-in for DanmakuFlameMaster (not served): a set of comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    int size();
}
