// Stand-in for the GSYVideoPlayer exo2 module (not served): the engine, named only.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
