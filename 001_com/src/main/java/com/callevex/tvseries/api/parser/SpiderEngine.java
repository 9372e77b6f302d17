/*
 * Keeps one engine per source name and builds that source's spider lazily. The spider class and
 * its settings come from the source definition. parse asks the spider for a play address on a new
 * thread and passes its result, or an empty string on failure, to onResponse.
 */
package com.callevex.tvseries.api.parser;

import com.blankj.utilcode.util.Utils;
import com.bralevio.trd.spider.Spider;
import com.callevex.tvseries.config.SourceRepository;
import com.callevex.tvseries.model.SourceDefine;
import com.google.gson.Gson;
import com.lib.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 有爬虫接口的源：爬虫类是源定义的 spiderApi，第一次用到时建好并用源定义初始化，每个源一个
 */
public class SpiderEngine {

    /**
     * Shared by every caller; only the synchronized get reads or writes it.
     */
    private static final Map<String, SpiderEngine> engines = new HashMap<>();

    private final String source;
    private Spider spider;

    private SpiderEngine(String source) {
        this.source = source;
    }

    /**
     * Repeated calls with the same name return the same engine, so the spider is built once per
     * source.
     */
    public static synchronized SpiderEngine get(String source) {
        SpiderEngine engine = engines.get(source);
        if (engine == null) {
            engine = new SpiderEngine(source);
            engines.put(source, engine);
        }
        return engine;
    }

    /**
     * Synchronized so two threads cannot each build a spider for the same engine.
     */
    public synchronized Spider spider() throws Exception {
        if (spider == null) {
            SourceDefine define = SourceRepository.findSource(source);
            // The class is named by the definition's spiderApi and needs a no-argument
            // constructor. If the source is unknown, define is null and this throws.
            Spider s = (Spider) Class.forName(define.getSpiderApi()).newInstance();
            s.init(Utils.getApp(), new Gson().toJson(define));
            // Assigned only after init succeeds, so a failed build leaves spider null and the next
            // call tries again.
            spider = s;
        }
        return spider;
    }

    /**
     * 在后台线程让爬虫取播放地址，结果交给 callback
     */
    public void parse(final String url, final HttpCallback callback) {
        new Thread(() -> {
            String json = "";
            try {
                // Any exception, including a failed spider build, leaves json empty.
                json = spider().play(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResponse(json);
        }).start();
    }
}
