// Stand-in for the ExoPlayer-fork wrapper (not served): the media source builder, which keeps its context only.
package chuangyuan.ycj.videolibrary.video;

import android.content.Context;

public class MediaSourceBuilder {
    public final Context context;

    public MediaSourceBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
