/*
 * A WebView that loads pages for parsing or web playback and reports media addresses through
 * EventBus as WebParseEvents. setup must run before any load, since it turns on JavaScript, lets
 * media play without a tap and installs the client that watches each resource request.
 */
package com.callevex.tvseries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.tvseries.event.WebParseEvent;
import com.callevex.tvseries.model.MediaPlayEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析和网页播放用的 WebView：页面请求到的视频地址作为 HTTP_FIND 发出，网页播放时发出 WEB_PLAY
 */
public class PSWebView extends WebView {

    public PSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(WindowManager windowManager) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A plain substring test, so ".mp4" inside a query string also matches, and a
                // repeated request posts the same URL again.
                if (url.contains(".m3u8") || url.contains(".mp4")) {
                    EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.HTTP_FIND, url));
                }
                // Null lets the WebView fetch the resource itself; the request is only observed.
                return null;
            }
        });
    }

    public void parseLocal(MediaPlayEntity entity) {
        loadUrl(entity.getUrl());
    }

    public void loadWebPlay(String url) {
        loadUrl(url);
        // Posted right after the load is started, not once the page has loaded.
        EventBus.getDefault().post(new WebParseEvent(WebParseEvent.Type.WEB_PLAY, url));
    }

    public void stopParse() {
        stopLoading();
    }

    public void stopPlay() {
        // A blank page stops any media playing in the page while the view stays usable, unlike
        // release.
        loadUrl("about:blank");
    }

    public void release() {
        // After destroy the view must not be used again.
        destroy();
    }
}
