package com.bralevio.trd.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.blankj.utilcode.util.Utils;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本机的文件服务：http://127.0.0.1:端口?file=绝对路径 返回缓存目录里的那个文件（去掉广告后的 m3u8）
 */
public class WebServer extends NanoHTTPD {

    private static WebServer instance;

    public static synchronized WebServer getInstance() {
        if (instance == null) {
            instance = new WebServer();
        }
        return instance;
    }

    private WebServer() {
        super("127.0.0.1", 0);
    }

    @Override
    public synchronized void start() {
        if (isAlive()) {
            return;
        }
        try {
            super.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getPort() {
        return getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getParameters().containsKey("file") ? session.getParameters().get("file").get(0) : "";
        File file = new File(path);
        try {
            if (!Utils.getApp().getCacheDir().getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                throw new FileNotFoundException(path);
            }
            return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found");
        }
    }
}
