package app.main.network.local;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.core.util.JsonUtil;

/**
 * The watch history, newest first, one row per video, kept as JSON in the "history" preferences.
 */
public class HistoryRepository {
    private static final HistoryRepository INSTANCE = new HistoryRepository();

    public static HistoryRepository getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<ZdzVideoLookHistoryEntry> getAllHistory() {
        String json = SPUtils.getInstance("history").getString("watch", "");
        if (json.isEmpty()) return new ArrayList<>();
        return JsonUtil.GSON.fromJson(json, new TypeToken<ArrayList<ZdzVideoLookHistoryEntry>>() {}.getType());
    }

    /** The rows of one video: empty, or the one row kept for it. */
    public synchronized ArrayList<ZdzVideoLookHistoryEntry> queryById(int id) {
        ArrayList<ZdzVideoLookHistoryEntry> rows = new ArrayList<>();
        for (ZdzVideoLookHistoryEntry entry : getAllHistory()) {
            if (entry.getId() == id) rows.add(entry);
        }
        return rows;
    }

    /** Puts the entry first, in place of the video's earlier row. */
    public synchronized void save(ZdzVideoLookHistoryEntry entry) {
        ArrayList<ZdzVideoLookHistoryEntry> all = getAllHistory();
        all.removeIf(e -> e.getId() == entry.getId());
        all.add(0, entry);
        write(all);
    }

    public synchronized void deleteHistory(ZdzVideoLookHistoryEntry entry) {
        ArrayList<ZdzVideoLookHistoryEntry> all = getAllHistory();
        all.removeIf(e -> e.getId() == entry.getId());
        write(all);
    }

    private void write(ArrayList<ZdzVideoLookHistoryEntry> all) {
        SPUtils.getInstance("history").put("watch", JsonUtil.toJson(all));
    }
}
