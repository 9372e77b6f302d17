/*
 * Holds the target file location and writes a download's bytes there in 8 KB chunks, posting each
 * running total to progress on the main thread. DownLoadManager calls saveFile on its worker
 * thread and then the success or error hooks.
 */
package com.garlabex.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Callback of a file download into destFileDir/destFileName; progress, success and error are
 * called on the main thread.
 */
public abstract class ProgressCallBack<T> {
    private final String destFileDir;
    private final String destFileName;
    /**
     * Bound to the main looper, so progress reaches the UI thread whatever thread saveFile runs
     * on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /** Writes the body to the file, reporting each chunk's progress. */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // An existing directory is reused; failing to create a missing one aborts before anything
        // is written.
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        // OkHttp reports -1 when the length is unknown, so total can be -1 in every progress call.
        long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        // An existing file of the same name is overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                // A fresh final copy per chunk for the posted lambda; after chunks of 8192 and 100
                // bytes it posts 8192, then 8292.
                long progress = done;
                main.post(() -> progress(progress, total));
            }
        }
    }
}
