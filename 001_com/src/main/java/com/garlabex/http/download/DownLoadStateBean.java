/*
 * Holds a download's progress (file name, total size and downloaded size) and lets it pass between
 * Android components either as a Serializable object or through a Parcel. The Parcel constructor,
 * used by CREATOR, rebuilds an instance by reading fields in the exact order writeToParcel writes
 * them: totalSize, downloadedSize, then fileName.
 */
package com.garlabex.http.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 下载状态
 */
public class DownLoadStateBean implements Serializable, Parcelable {
    public String fileName;
    public long totalSize;
    public long downloadedSize;

    public DownLoadStateBean(long totalSize, long downloadedSize, String fileName) {
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.fileName = fileName;

    }

    /**
     * Reads must mirror writeToParcel's order; swapping the two readLong calls would silently
     * exchange the total and downloaded values.
     */
    public DownLoadStateBean(Parcel in) {
        totalSize = in.readLong();
        downloadedSize = in.readLong();
        fileName = in.readString();
    }

    public static final Creator<DownLoadStateBean> CREATOR = new Creator<DownLoadStateBean>() {
        @Override
        public DownLoadStateBean createFromParcel(Parcel in) {
            return new DownLoadStateBean(in);
        }

        @Override
        public DownLoadStateBean[] newArray(int size) {
            return new DownLoadStateBean[size];
        }
    };

    public long getDownloadedSize() {
        return downloadedSize;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only longs and a string are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalSize);
        dest.writeLong(downloadedSize);
        dest.writeString(fileName);
    }

    public long getTotalSize() {
        return totalSize;
    }
}
