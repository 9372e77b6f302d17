// Stand-in for the player fork's Player (the fork is not served): only what the app calls.
package com.google.android.exoplayer2;

public interface Player {
    long getContentPosition();

    void setPlayWhenReady(boolean playWhenReady);
}
