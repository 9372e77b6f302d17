/*
 * Stores the download entries as one JSON string under the key tasks and rewrites the whole list
 * on every change. Each change reads the list, edits that copy and writes it back inside a method
 * synchronized on the single instance, so changes made through this class do not interleave.
 */
package app.core.data.download;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import app.core.util.JsonUtil;

/**
 * The downloaded episodes, in the order they were added, kept as JSON in the "download"
 * preferences; a row is found by the engine's task id (streamid).
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<ZdzVideoDownloadEntity> getAll() {
        String json = SPUtils.getInstance("download").getString("tasks", "");
        // A missing or empty value yields an empty list without parsing.
        if (json.isEmpty()) return new ArrayList<>();
        // Each call parses a fresh list; editing the result changes nothing stored until write
        // runs.
        return JsonUtil.GSON.fromJson(json, new TypeToken<ArrayList<ZdzVideoDownloadEntity>>() {}.getType());
    }

    public synchronized void insert(ZdzVideoDownloadEntity entity) {
        ArrayList<ZdzVideoDownloadEntity> all = getAll();
        // Any entry with the same streamid is removed first, so inserting again replaces the old
        // entry and moves it to the end: [A, B, C] with a new B becomes [A, C, B]. Objects.equals
        // lets null ids match each other.
        all.removeIf(e -> Objects.equals(e.getStreamid(), entity.getStreamid()));
        all.add(entity);
        write(all);
    }

    /** Records how far the task got: complete is its status, size the bytes loaded. */
    public synchronized void updateStatus(int complete, String streamId, long size) {
        ArrayList<ZdzVideoDownloadEntity> all = getAll();
        // Every entry with that id is updated; if none matches, the unchanged list is still
        // written back.
        for (ZdzVideoDownloadEntity e : all) {
            if (Objects.equals(e.getStreamid(), streamId)) {
                e.setComplete(complete);
                e.setSize(size);
            }
        }
        write(all);
    }

    public synchronized void removeByStreamId(String streamId) {
        ArrayList<ZdzVideoDownloadEntity> all = getAll();
        all.removeIf(e -> Objects.equals(e.getStreamid(), streamId));
        write(all);
    }

    /**
     * Not synchronized itself; the lock is taken inside removeByStreamId.
     */
    public void removeEntity(ZdzVideoDownloadEntity entity) {
        removeByStreamId(entity.getStreamid());
    }

    public synchronized void clearAll() {
        write(new ArrayList<>());
    }

    /**
     * Only called from synchronized methods; it replaces the stored string with the whole list.
     */
    private void write(ArrayList<ZdzVideoDownloadEntity> all) {
        SPUtils.getInstance("download").put("tasks", JsonUtil.toJson(all));
    }
}
