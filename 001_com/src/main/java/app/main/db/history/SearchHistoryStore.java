package app.main.db.history;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzbeans.zdztable.ZdzSearchHistoryEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.util.JsonUtil;

/**
 * The searched keywords, oldest first, each once, kept as JSON in the "history" preferences.
 */
public class SearchHistoryStore {
    private static final SearchHistoryStore INSTANCE = new SearchHistoryStore();

    public static SearchHistoryStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<ZdzSearchHistoryEntity> getAll() {
        String json = SPUtils.getInstance("history").getString("search", "");
        if (json.isEmpty()) return new ArrayList<>();
        return JsonUtil.GSON.fromJson(json, new TypeToken<ArrayList<ZdzSearchHistoryEntity>>() {}.getType());
    }

    /** Adds the keyword; returns its row number, or 0 when it is stored already. */
    public synchronized long insert(ZdzSearchHistoryEntity entity) {
        List<ZdzSearchHistoryEntity> all = getAll();
        for (ZdzSearchHistoryEntity e : all) {
            if (e.getContent().equals(entity.getContent())) return 0;
        }
        all.add(entity);
        SPUtils.getInstance("history").put("search", JsonUtil.toJson(all));
        return all.size();
    }

    public synchronized void clear() {
        SPUtils.getInstance("history").remove("search");
    }
}
