// Stand-in for the player fork's ExoPlaybackException (the fork is not served): a playback error with its type.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public final int type;

    public ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
    }
}
