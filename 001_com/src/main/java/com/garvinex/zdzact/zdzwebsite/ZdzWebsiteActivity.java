/*
 * Shows a web page in a WebView under a title bar with a progress bar. The url and the first title
 * come from intent extras. The title bar's left button and the back key step back through page
 * history, and the right button closes the activity. invoke starts the activity; onCreate sets the
 * layout and calls initViews, which finds the views, wires the title bar and calls setupWebView to
 * configure settings, attach the page clients and a keyboard listener, and load the url. Each
 * method and callback loops on a switch over StringLookup.lookup(state) XOR a constant, doing one
 * step per case and normally leaving through a return case.
 */
package com.garvinex.zdzact.zdzwebsite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import lib.mvvm.utils.StatusBarUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

/**
 * Shows a web page with a title bar and a loading progress bar.
 * Each method runs as a state loop keyed by the state strings.
 */
public class ZdzWebsiteActivity extends Activity {

    /**
     * Set in initViews from the looked-up view. The left and right listeners, the tpl_name title
     * and the page client's updateTitle all act on this field, so it has to be assigned before any
     * of them runs.
     */
    public ZdzTitleView titleView;
    /**
     * Looked up in initViews and configured in setupWebView. handleBack, onKeyDown and the
     * keyboard listener all read this field rather than a local, so they work on the same
     * instance.
     */
    public WebView webView;
    /**
     * Driven only by the chrome client's onProgressChanged, which writes newProgress into it and
     * changes its visibility.
     */
    public ProgressBar progressBar;
    /**
     * Holds the tpl_name extra. initViews shows it as the first title, and updateTitle later
     * replaces it only when the loaded page reports a non-empty title.
     */
    public String tplName;

    /**
     * Runs for the title bar's left button. Case 1071 asks canGoBack: with history it moves on,
     * taking the next key from the sign of StringLookup.tick(); without history it breaks out of
     * the switch. The goBack case steps one page back, the finish case closes the activity, and
     * cases 3970 and 1731227 both return.
     */
    private void handleBack() {
        // Starting key for the loop. Each pass feeds the current key to StringLookup.lookup and
        // XORs the result with this method's constant. A value with no matching case hits default
        // and loops again with the key unchanged.
        String state = "\u06e2\u06e0\u06e7";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab646) {
                case 1071:
                    // With no history, this case breaks out to the check after the switch instead
                    // of choosing a next key itself.
                    if (webView.canGoBack()) {
                        if (StringLookup.tick() <= 0) {
                            com.garvinex.zdzact.provider.StringDecoder.prepare();
                            state = "\u06df\u06e5\u06e6";
                            continue;
                        }
                        state = "\u06e7\u06e5\u06e1";
                        continue;
                    }
                    break;
                case 3970:
                case 1731227:
                    return;
                case 6336:
                    break;
                case 6456:
                    // finish() only schedules the close, so the loop keeps running until it
                    // reaches a return case.
                    this.finish();
                    state = "\u06e7\u06e4";
                    continue;
                case 7769:
                    // The shown code uses these helpers' results only to pick the next key. A
                    // non-negative reset() keeps the current key after calling
                    // StringHelper.update(), and a negative one goes back to the starting key.
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() >= 0) {
                        StringHelper.update();
                        continue;
                    }
                    state = "\u06e2\u06e0\u06e7";
                    continue;
                case 29573:
                    // Steps the WebView back one history entry. The comparison on
                    // StringDecoderLite.load() that follows only decides whether the key stays or
                    // changes.
                    webView.goBack();
                    if (StringDecoderLite.load() <= 0) {
                        StringDecoderAlt.apply();
                        continue;
                    }
                    state = "\u06e4\u06df\u06df";
                    continue;
                default:
                    continue;
            }
            // Reached only from the two cases that break: 1071 without history, and 6336. A
            // positive flush() switches to a fixed key; otherwise the same key is looked up again.
            if (BaseStringCodec.flush() > 0) {
                state = "\u06e1\u06e7\u06e4";
            }
        }
    }

    /**
     * Runs for the title bar's right button and closes the activity without looking at page
     * history. Case 24929 either keeps the key after a tick() or resets it to the start, and case
     * 5243 returns.
     */
    private void exitPage() {
        String state = "\u06e4\u06e0\u06e5";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aa760) {
                case 5243:
                    return;
                case 7817:
                    this.finish();
                    // Once finish() has been called, the key changes only when fetch() is
                    // negative; otherwise the same key repeats.
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() < 0) {
                        state = "\u06e2\u06e6\u06df";
                    }
                    continue;
                case 24929:
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() >= 0) {
                        StringLookup.tick();
                        continue;
                    }
                    state = "\u06e4\u06e0\u06e5";
                    continue;
                default:
                    continue;
            }
        }
    }

    /** Opens this activity for the given page url and title. */
    public static void invoke(Context context, String url, String tplName) {
        // Starts null and is created by case 3773. The cases that add the extras or start the
        // activity dereference it, so they rely on that case having run first. The extra keys
        // match the ones that initViews and setupWebView read back.
        Intent intent = null;
        String state = "\u06e5\u06e2\u06e1";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ab359) {
                case 1339: {
                    // The tpl_name value becomes the initial title that initViews shows.
                    intent.putExtra("tpl_name", tplName);
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() < 0) {
                        state = "\u06e7\u06e5\u06e0";
                    }
                    continue;
                }
                case 3773:
                    intent = new Intent(context, ZdzWebsiteActivity.class);
                    // Builds an explicit intent for this activity class; apply() only decides
                    // whether the key changes.
                    if (StringDecoderAlt.apply() > 0) {
                        state = "\u06e0\u06e7\u06e7";
                    }
                    continue;
                case 5304:
                    return;
                case 6297: {
                    // The url value is the address that setupWebView loads.
                    intent.putExtra("url", url);
                    state = com.garvinex.zdzutils.StringDecoder.start() >= 0 ? "\u06e1\u06e6\u06e1" : "\u06e3\u06e2\u06e1";
                    continue;
                }
                case 28985:
                    if (com.garvinex.zdzact.zdzhomepage.StringDecoder.refresh() >= 0) {
                        StringDecoderLite.load();
                        continue;
                    }
                    state = "\u06e5\u06e2\u06e1";
                    continue;
                case 30363:
                    // Launches the intent, carrying the extras added by the earlier cases.
                    context.startActivity(intent);
                    state = "\u06df\u06e6\u06e8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Looks up the WebView, the ProgressBar and the title view, reads tpl_name and shows it as the
     * title, attaches both click listeners and calls setupWebView. onCreate calls it after
     * setContentView, which findViewById needs in order to find the layout's views.
     */
    public void initViews() {
        // Local holder for the title view between its lookup in case 5475 and its copy into the
        // titleView field in case 7584. The setTitle case also works through this local.
        ZdzTitleView title = null;
        // Three boxed Integers stored at indexes 0, 1 and 2 by separate cases. Each findViewById
        // argument is one element XORed with its own constant, giving the WebView, ProgressBar and
        // title view ids. The array stays null until case 6554, so that case must run before any
        // store or lookup.
        Object[] ids = null;
        String state = "\u06e2\u06e1\u06e3";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aab1e) {
                case 3228:
                    // Index 1 feeds the ProgressBar lookup.
                    ids[1] = new Integer(2140670377);
                    state = "\u06e5\u06e2\u06e6";
                    continue;
                case 3233:
                    // Index 0 feeds the WebView lookup.
                    ids[0] = new Integer(2140837121);
                    if (com.garvinex.zdzact.provider.StringDecoder.prepare() < 0) {
                        state = "\u06e8\u06e6\u06e1";
                    }
                    continue;
                case 4540:
                    return;
                case 5464:
                    // The left button runs its own loop. Case 7322 calls handleBack, so the button
                    // goes back in page history or closes the activity. Case 2145 returns, and
                    // case 7494 resets the key.
                    this.titleView.setOnClickLeftListener(() -> {
                        String clickState = "\u06e2\u06e7\u06df";
                        while (true) {
                            switch (StringLookup.lookup(clickState) ^ 0x1aafa0) {
                                case 2145:
                                    return;
                                case 7322:
                                    this.handleBack();
                                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() > 0) {
                                        clickState = "\u06df\u06e5\u06e7";
                                    }
                                    continue;
                                case 7494:
                                    clickState = "\u06e2\u06e7\u06df";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    });
                    if (StringHelper.update() <= 0) {
                        StringCodec.advance();
                        continue;
                    }
                    state = "\u06e2\u06e0\u06e3";
                    continue;
                case 5475:
                    // ids[2] XORed with its constant gives the title view id. Case 25277 has to
                    // fill that index first, or the unboxing here meets a null element.
                    title = (ZdzTitleView) findViewById(((Integer) ids[2]).intValue() ^ 0x7cb3dc);
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() <= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.run();
                        continue;
                    }
                    state = "\u06e3\u06e5\u06e0";
                    continue;
                case 5879:
                    if (StringHelper.update() <= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch();
                        state = "\u06e2\u06e4\u06e1";
                        continue;
                    }
                    state = "\u06e3\u06e2\u06e4";
                    continue;
                case 6523:
                    // The right button runs case 28371, which calls exitPage and so closes the
                    // activity without looking at history. Case 29664 returns, and case 1199
                    // resets the key.
                    this.titleView.setOnClickRightListener(() -> {
                        String clickState = "\u06e1\u06e6\u06df";
                        while (true) {
                            switch (StringLookup.lookup(clickState) ^ 0x1ac189) {
                                case 1199:
                                    clickState = "\u06e1\u06e6\u06df";
                                    continue;
                                case 28371:
                                    exitPage();
                                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() >= 0) {
                                        com.garvinex.zdzact.zdzrank.StringDecoder.reset();
                                        clickState = "\u06df\u06e3\u06df";
                                        continue;
                                    }
                                    clickState = "\u06e2\u06e0\u06e7";
                                    continue;
                                case 29664:
                                    return;
                                default:
                                    continue;
                            }
                        }
                    });
                    state = "\u06e7\u06e4\u06e1";
                    continue;
                case 6554:
                    // Creates the id array. Until this runs, every ids access in this method would
                    // throw NullPointerException.
                    ids = new Object[3];
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() < 0) {
                        state = "\u06df\u06e5\u06e5";
                    }
                    continue;
                case 7547:
                    // Reads the title text passed by invoke. A launch without that extra leaves
                    // tplName null.
                    this.tplName = getIntent().getStringExtra("tpl_name");
                    state = "\u06e6\u06e6";
                    continue;
                case 7578:
                    // Configures the WebView and loads the url. It reads this.webView, so the
                    // WebView lookup case must already have set that field.
                    this.setupWebView();
                    state = "\u06e4\u06e6\u06e4";
                    continue;
                case 7584:
                    // Publishes the local title view to the field that the click listeners and
                    // updateTitle use.
                    this.titleView = title;
                    state = "\u06e0\u06e6";
                    continue;
                case 25277:
                    // Index 2 feeds the title view lookup in case 5475.
                    ids[2] = new Integer(2138420512);
                    if (BaseStringCodec.flush() <= 0) {
                        StringHelper.update();
                        state = "\u06e8\u06e1\u06e6";
                        continue;
                    }
                    state = "\u06df\u06e3\u06e6";
                    continue;
                case 27256:
                    // Sends the loop back to its starting key.
                    state = "\u06e2\u06e1\u06e3";
                    continue;
                case 28346:
                    // ids[1] XORed with its constant gives the ProgressBar id.
                    this.progressBar = (ProgressBar) findViewById(((Integer) ids[1]).intValue() ^ 0x910f74);
                    state = com.garvinex.zdzact.zdzrank.StringDecoder.reset() >= 0 ? "\u06e1\u06e5\u06e6" : "\u06e3\u06e3\u06e4";
                    continue;
                case 1734424:
                    // Shows the tpl_name text before any page loads. It reads the field, so case
                    // 7547 must have run for the extra's value to appear here.
                    title.setTitle(this.tplName);
                    state = "\u06e5\u06e5\u06e6";
                    continue;
                case 1734622:
                    // ids[0] XORed with its constant gives the WebView id. The view is stored
                    // straight into the field that every other method uses.
                    this.webView = (WebView) findViewById(((Integer) ids[0]).intValue() ^ 0x939232);
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() < 0) {
                        state = "\u06e5\u06e7\u06df";
                    }
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Reads the url extra, turns on scripting, sets a cache mode, installs a chrome client for
     * progress, a page client for titles and links, and a soft-keyboard listener, then loads the
     * url. The settings, url and cacheModeKey locals start null and are filled by their own cases
     * before the cases that use them.
     */
    public void setupWebView() {
        WebSettings settings = null;
        String state = "\u06e3\u06e2\u06e6";
        String url = null;
        Integer cacheModeKey = null;
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac5a3) {
                case 98: {
                    ZdzWebsiteActivity activity = this;
                    // Registers on this activity so that KeyboardUtils reports soft-keyboard
                    // height changes. onDestroy unregisters it through the activity's window.
                    KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
                        @Override
                        public void onSoftInputChanged(int height) {
                            // The builder starts null. Case 1731263 creates it, and the append and
                            // evaluate cases depend on that. When the appends run as prefix, then
                            // height, then the closing parenthesis, a height of 300 gives
                            // javascript:setKeyBoardHeight(300).
                            StringBuilder builder = null;
                            String keyboardState = "\u06df\u06e3\u06e6";
                            WebView target = null;
                            while (true) {
                                switch (StringLookup.lookup(keyboardState) ^ 0x1ab6e1) {
                                    case 105: {
                                        builder.append(")");
                                        keyboardState = "\u06e8\u06e5\u06e0";
                                        continue;
                                    }
                                    case 448: {
                                        builder.append(height);
                                        keyboardState = "\u06e3\u06e3\u06e8";
                                        continue;
                                    }
                                    case 1411: {
                                        builder.append("javascript:setKeyBoardHeight(");
                                        keyboardState = "\u06e3\u06e8\u06e6";
                                        continue;
                                    }
                                    case 3876:
                                        if (StringDecoderLite.load() <= 0) {
                                            com.garvinex.zdzact.zdzhomepage.StringDecoder.refresh();
                                            keyboardState = "\u06e4\u06e1\u06e6";
                                            continue;
                                        }
                                        keyboardState = "\u06df\u06e3\u06e6";
                                        continue;
                                    case 4409:
                                        return;
                                    case 4451:
                                        // Captures the activity's WebView so the evaluate case
                                        // sends the call to the current page.
                                        target = activity.webView;
                                        if (BaseStringCodec.flush() > 0) {
                                            keyboardState = "\u06e3\u06e1";
                                        }
                                        continue;
                                    case 32610:
                                        // Hands the built script to the page. The empty callback
                                        // discards whatever value the script returns.
                                        target.evaluateJavascript(builder.toString(), result -> {});
                                        keyboardState = "\u06df\u06e6\u06df";
                                        continue;
                                    case 1731263:
                                        builder = new StringBuilder();
                                        keyboardState = "\u06e2\u06e8\u06e8";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                    // Any non-positive tick() keeps this key after calling check(); a positive one
                    // moves on.
                    if (StringLookup.tick() <= 0) {
                        ClassifyStringDecoder.check();
                        continue;
                    }
                    state = "\u06e0\u06e6\u06e3";
                    continue;
                }
                case 1031: {
                    ZdzWebsiteActivity activity = this;
                    // Reports load progress. It writes newProgress into the bar and makes the bar
                    // visible in case 6558. It also compares the bar's visibility with the
                    // computed gone value and passes gone to setVisibility.
                    this.webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            String progressState = "\u06e2\u06e6\u06e2";
                            // Null until case 3357 boxes it. Case 6407 unboxes it through a
                            // one-element array and XORs it with a constant to get gone, so 3357
                            // must come before 6407. Until then gone stays 0.
                            Integer goneKey = null;
                            int gone = 0;
                            while (true) {
                                switch (StringLookup.lookup(progressState) ^ 0x1abe03) {
                                    case 96:
                                        if (StringHelper.update() > 0) {
                                            progressState = "\u06e8\u06e2\u06e2";
                                        }
                                        continue;
                                    case 1216:
                                        // Mirrors the page's 0 to 100 progress in the bar.
                                        activity.progressBar.setProgress(newProgress);
                                        if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() <= 0) {
                                            com.garvinex.zdzact.zdzhomepage.StringDecoder.refresh();
                                            continue;
                                        }
                                        progressState = "\u06e6\u06e1\u06e0";
                                        continue;
                                    case 2145:
                                        super.onProgressChanged(view, newProgress);
                                        if (com.garvinex.zdzutils.StringDecoder.start() < 0) {
                                            progressState = "\u06df\u06df\u06e4";
                                        }
                                        continue;
                                    case 2296:
                                        break;
                                    case 3331:
                                    case 30507:
                                        progressState = "\u06e6\u06e1\u06e0";
                                        continue;
                                    case 3356:
                                        // Applies the computed gone value as the bar's visibility.
                                        activity.progressBar.setVisibility(gone);
                                        progressState = "\u06e5\u06e6\u06e4";
                                        continue;
                                    case 3357:
                                        goneKey = new Integer(3308933);
                                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() >= 0) {
                                            ClassifyStringDecoder.check();
                                            continue;
                                        }
                                        progressState = "\u06e3\u06e2\u06e1";
                                        continue;
                                    case 32683:
                                        // At exactly 100 the next key comes from start(). Any
                                        // other value has no continue here and falls through into
                                        // case 4384, which sets a fixed key.
                                        if (newProgress == 100) {
                                            if (com.garvinex.zdzutils.StringDecoder.start() < 0) {
                                                progressState = "\u06e2\u06e6\u06e3";
                                            }
                                            continue;
                                        }
                                    case 4384:
                                        progressState = "\u06e1\u06e5\u06e7";
                                        continue;
                                    case 4416:
                                        // Compares the bar's current visibility with gone. On a
                                        // match the next key comes from check(); otherwise control
                                        // breaks to the flush() check after the switch.
                                        if (activity.progressBar.getVisibility() == gone) {
                                            progressState = ClassifyStringDecoder.check() <= 0 ? "\u06e4\u06e8\u06e2"
                                                    : "\u06df\u06e4\u06e2";
                                            continue;
                                        }
                                        break;
                                    case 6407:
                                        gone = 0x327d8d ^ ((Integer) (new Object[]{goneKey})[0]).intValue();
                                        if (StringHelper.update() <= 0) {
                                            StringDecoderLite.load();
                                            progressState = "\u06e7\u06e7\u06df";
                                            continue;
                                        }
                                        progressState = "\u06e6\u06e2\u06e4";
                                        continue;
                                    case 6558:
                                        // 0 is View.VISIBLE, so this case shows the bar.
                                        activity.progressBar.setVisibility(0);
                                        progressState = "\u06e4\u06e7\u06e6";
                                        continue;
                                    case 31594:
                                        if (ClassifyStringDecoder.check() <= 0) {
                                            com.garvinex.zdzact.zdzhomepage.StringDecoder.refresh();
                                            progressState = "\u06e8\u06df\u06e0";
                                            continue;
                                        }
                                        progressState = "\u06e2\u06e6\u06e2";
                                        continue;
                                    case 32646:
                                        return;
                                    default:
                                        continue;
                                }
                                // Reached only through the breaks in cases 2296 and 4416. A
                                // positive flush() switches to a fixed key; otherwise the same key
                                // repeats.
                                if (BaseStringCodec.flush() > 0) {
                                    progressState = "\u06e4\u06e7\u06e6";
                                }
                            }
                        }
                    });
                    // The client is already installed at this point; check() and run() only steer
                    // which key comes next.
                    if (ClassifyStringDecoder.check() <= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.run();
                        state = "\u06e1\u06e0\u06e2";
                        continue;
                    }
                    state = "\u06e5\u06e5";
                    continue;
                }
                case 27516:
                    return;
                case 28222:
                    // cacheModeKey, set in case 29636, is unboxed through a one-element array and
                    // XORed with a constant to give the cache mode. A null key here would fail on
                    // unboxing.
                    settings.setCacheMode(((Integer) (new Object[]{cacheModeKey})[0]).intValue() ^ 0x77cda1);
                    if (BaseStringCodec.flush() <= 0) {
                        BannerViewHelper.hide();
                        state = "\u06e7\u06e4";
                        continue;
                    }
                    state = "\u06e6\u06e2\u06e0";
                    continue;
                case 28484:
                    // Starts loading the url read in case 30790. A launch without that extra
                    // leaves url null at this point.
                    this.webView.loadUrl(url);
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.reset() >= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.refresh();
                        continue;
                    }
                    state = "\u06e2\u06e0\u06e6";
                    continue;
                case 29636:
                    cacheModeKey = new Integer(7851427);
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() >= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.run();
                        continue;
                    }
                    state = "\u06e5\u06e2\u06e2";
                    continue;
                case 30662:
                    // Turns on page scripting, which the javascript: call sent by the keyboard
                    // listener relies on.
                    settings.setJavaScriptEnabled(true);
                    if (ClassifyStringDecoder.check() <= 0) {
                        StringHelper.update();
                        continue;
                    }
                    state = "\u06e7\u06e5\u06df";
                    continue;
                case 30667:
                    // Fetches the settings object, which the scripting and cache-mode cases
                    // dereference, so this case must run before them.
                    settings = this.webView.getSettings();
                    if (StringHelper.update() <= 0) {
                        StringLookup.tick();
                        state = "\u06e2\u06e5\u06e0";
                        continue;
                    }
                    state = "\u06e2\u06e0\u06e3";
                    continue;
                case 30790:
                    // Reads the address that invoke stored under the url key.
                    url = getIntent().getStringExtra("url");
                    state = "\u06e0\u06e0\u06e7";
                    continue;
                case 31684:
                    // A non-negative fetch() moves to a new key; a negative one returns to the
                    // starting key.
                    state = com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() >= 0 ? "\u06e4\u06e0\u06e6" : "\u06e3\u06e2\u06e6";
                    continue;
                case 1710339: {
                    ZdzWebsiteActivity activity = this;
                    // This client keeps the title bar in step with the page and decides which link
                    // loads stay in the WebView.
                    this.webView.setWebViewClient(new WebViewClient() {
                        // Replaces the title with the page title only when it is non-empty. An
                        // empty or null title breaks out, and the line after the switch sets a
                        // fixed key, leaving the tpl_name title in place.
                        private void updateTitle(WebView view) {
                            String titleState = "\u06e5\u06e1\u06e1";
                            while (true) {
                                switch (StringLookup.lookup(titleState) ^ 0x1ac9aa) {
                                    case 2279:
                                        activity.titleView.setTitle(view.getTitle());
                                        titleState = com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() <= 0 ? "\u06e7\u06e1\u06e0"
                                                : "\u06e3\u06e0\u06df";
                                        continue;
                                    case 3265:
                                        break;
                                    case 29807:
                                        if (!TextUtils.isEmpty(view.getTitle())) {
                                            titleState = "\u06e6\u06df\u06e6";
                                            continue;
                                        }
                                        break;
                                    case 31720:
                                        titleState = "\u06e5\u06e1\u06e1";
                                        continue;
                                    case 32648:
                                        return;
                                    default:
                                        continue;
                                }
                                titleState = "\u06e3\u06e0\u06df";
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String pageUrl) {
                            // Boxed by case 31691 and read in case 7654 through a one-element
                            // array. XORed with a constant, it gives the postDelayed delay in
                            // milliseconds, so 31691 has to run first.
                            Long delayKey = null;
                            String pageState = "\u06e8\u06e4\u06e8";
                            while (true) {
                                switch (StringLookup.lookup(pageState) ^ 0x1ab2a7) {
                                    case 5551:
                                        super.onPageFinished(view, pageUrl);
                                        pageState = com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() >= 0 ? "\u06e0\u06e8\u06e3"
                                                : "\u06e1\u06e5\u06e5";
                                        continue;
                                    case 6438:
                                        pageState = "\u06e8\u06e4\u06e8";
                                        continue;
                                    case 6832:
                                        return;
                                    case 7654: {
                                        // Title is read after a short delay so the page has set it
                                        activity.titleView.postDelayed(() -> {
                                            String delayState = "\u06df\u06e8\u06e3";
                                            while (true) {
                                                switch (StringLookup.lookup(delayState) ^ 0x1ac209) {
                                                    case 25997:
                                                        delayState = "\u06df\u06e8\u06e3";
                                                        continue;
                                                    case 27155:
                                                        // Runs on the UI thread once the delay has passed,
                                                        // so updateTitle reads view.getTitle() as it is at
                                                        // that moment.
                                                        updateTitle(view);
                                                        if (StringHelper.update() <= 0) {
                                                            BannerViewHelper.hide();
                                                            continue;
                                                        }
                                                        delayState = "\u06e4\u06e4\u06df";
                                                        continue;
                                                    case 30806:
                                                        return;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }, (Long) (new Object[]{delayKey})[0] ^ 0x36a63L);
                                        if (BaseStringCodec.flush() > 0) {
                                            pageState = "\u06df\u06e8\u06e0";
                                        }
                                        continue;
                                    }
                                    case 31691:
                                        // Boxes the delay seed; advance() only decides whether the
                                        // key changes.
                                        delayKey = new Long(224151L);
                                        if (StringCodec.advance() > 0) {
                                            pageState = "\u06df\u06df\u06e8";
                                        }
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                            // A url ending in .apk is handed to another app through an ACTION_VIEW
                            // intent whose data is the parsed url. Any other url loads in this
                            // same view. Case 1027 returns true, so the WebView treats the
                            // navigation as handled by the host. The intent stays null until case
                            // 3142 creates it.
                            Intent intent = null;
                            String urlState = "\u06df\u06e4\u06e5";
                            while (true) {
                                // Holds any exception from building or starting the intent. After
                                // such a catch, break leads to the line after the switch, which
                                // takes the next key from flush().
                                Exception error;
                                switch (StringLookup.lookup(urlState) ^ 0x1aab3d) {
                                    case 24:
                                        try {
                                            // Starting the view intent throws when no app can
                                            // handle it; the catch keeps that exception inside
                                            // this callback.
                                            activity.startActivity(intent);
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                        if (StringDecoderAlt.apply() > 0) {
                                            urlState = "\u06e1\u06e5\u06e2";
                                        }
                                        continue;
                                    case 1027:
                                        return true;
                                    case 4446:
                                        // Only .apk urls take the external-app path. Anything else
                                        // falls through into cases 1499 and 28378, whose next key
                                        // depends on fetch().
                                        if (pageUrl.endsWith(".apk")) {
                                            if (com.garvinex.zdzact.provider.StringDecoder.prepare() >= 0) {
                                                com.garvinex.zdzact.provider.StringDecoder.prepare();
                                                urlState = "\u06df\u06e4\u06e2";
                                                continue;
                                            }
                                            urlState = "\u06df\u06e3\u06df";
                                            continue;
                                        }
                                    case 1499:
                                    case 28378:
                                        if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() < 0) {
                                            urlState = "\u06e1\u06e5\u06e2";
                                        }
                                        continue;
                                    case 3142:
                                        try {
                                            intent = new Intent();
                                            urlState = "\u06e5\u06e6\u06e2";
                                            continue;
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                    case 3229:
                                        // Pages other than .apk links load in this WebView itself.
                                        view.loadUrl(pageUrl);
                                        urlState = "\u06e4\u06e4\u06e3";
                                        continue;
                                    case 5468:
                                        try {
                                            // This action string is Intent.ACTION_VIEW.
                                            intent.setAction("android.intent.action.VIEW");
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                        if (StringDecoderAlt.apply() > 0) {
                                            urlState = "\u06e4\u06e2";
                                        }
                                        continue;
                                    case 6270:
                                        if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() > 0) {
                                            urlState = "\u06df\u06e4\u06e5";
                                        }
                                        continue;
                                    case 25591:
                                        if (StringCodec.advance() > 0) {
                                            urlState = "\u06df\u06e3\u06df";
                                        }
                                        continue;
                                    case 1734467:
                                        try {
                                            // Uri.parse turns the link into the intent's data,
                                            // which tells the receiving app what to open.
                                            intent.setData(Uri.parse(pageUrl));
                                            urlState = "\u06e0\u06e2\u06e7";
                                            continue;
                                        } catch (Exception e) {
                                            error = e;
                                            break;
                                        }
                                    default:
                                        continue;
                                }
                                urlState = BaseStringCodec.flush() <= 0 ? "\u06e5\u06e1"
                                        : "\u06e7\u06e6\u06e6";
                            }
                        }
                    });
                    state = "\u06e1\u06e2\u06e0";
                    continue;
                }
                default:
                    continue;
            }
        }
    }

    /**
     * Calls super.onCreate, sets the layout, turns on the status bar's light mode and calls
     * initViews. setContentView has to come before initViews, because the findViewById calls there
     * search the layout set here.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Null until case 25343 boxes it. Case 28226 unboxes it through a one-element array, so
        // that order is required.
        Integer layoutKey = null;
        String state = "\u06e0\u06e3\u06e2";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac9c0) {
                case 167:
                    return;
                case 25343:
                    layoutKey = new Integer(2137396448);
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() > 0) {
                        state = "\u06e1\u06e4\u06e5";
                    }
                    continue;
                case 26338:
                    super.onCreate(bundle);
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() <= 0) {
                        com.garvinex.zdzutils.StringDecoder.start();
                        continue;
                    }
                    state = "\u06e0\u06df";
                    continue;
                case 28226:
                    // The layout id is layoutKey XORed with a constant.
                    this.setContentView(((Integer) (new Object[]{layoutKey})[0]).intValue() ^ 0x6a152b);
                    if (BaseStringCodec.flush() <= 0) {
                        com.garvinex.zdzutils.StringDecoder.start();
                        continue;
                    }
                    state = "\u06e4\u06e8\u06e2";
                    continue;
                case 29470:
                    // Looks up the views and, through setupWebView, loads the page.
                    initViews();
                    state = "\u06e8\u06e4\u06e3";
                    continue;
                case 30630:
                    if (StringHelper.update() > 0) {
                        state = "\u06e0\u06e3\u06e2";
                    }
                    continue;
                case 1708607:
                    // Passes true to StatusBarUtil.setLightMode for this activity.
                    StatusBarUtil.setLightMode(this, true);
                    state = "\u06df\u06e3\u06e6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Calls super.onDestroy and removes the soft-keyboard listener that setupWebView registered,
     * using this activity's window.
     */
    @Override
    public void onDestroy() {
        String state = "\u06e2\u06e3\u06e4";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1ac94c) {
                case 25166:
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.run() <= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.run();
                        state = "\u06e5\u06e6\u06e7";
                        continue;
                    }
                    state = "\u06e2\u06e3\u06e4";
                    continue;
                case 25301:
                    return;
                case 29513:
                    // Matches the registerSoftInputChangedListener call in setupWebView. That
                    // anonymous listener captures this activity and reads its webView field.
                    KeyboardUtils.unregisterSoftInputChangedListener(this.getWindow());
                    state = "\u06e0\u06e6\u06df";
                    continue;
                case 31631:
                    super.onDestroy();
                    state = BannerViewHelper.hide() <= 0 ? "\u06e0\u06e5\u06e7" : "\u06e4\u06e1\u06e2";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Case 1735429 tests for KEYCODE_BACK and case 1735462 tests for history. Failing either test
     * breaks to the fetch() check after the switch. Case 1709468 returns true and so consumes the
     * key, while case 1734406 passes the event to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting key. This method XORs the lookup with its own constant, so its case values
        // differ from the other loops.
        String state = "\u06df\u06e6\u06e4";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0xdcd8) {
                case 184:
                    // Steps back one page instead of leaving the back key to the activity.
                    webView.goBack();
                    state = BannerViewHelper.hide() <= 0 ? "\u06e6\u06e8" : "\u06e8\u06e3\u06df";
                    continue;
                case 1709468:
                    return true;
                case 1729246:
                    break;
                case 1732287:
                    // A non-positive advance() moves on; otherwise the loop returns to the
                    // starting key.
                    state = StringCodec.advance() <= 0 ? "\u06e8\u06e1\u06e5" : "\u06df\u06e6\u06e4";
                    continue;
                case 1734406:
                    return super.onKeyDown(keyCode, event);
                case 1735429:
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        state = "\u06df\u06e7\u06e6";
                        continue;
                    }
                    break;
                case 1735462:
                    // With history, the key changes only when prepare() is negative; otherwise the
                    // same key is looked up again.
                    if (webView.canGoBack()) {
                        if (com.garvinex.zdzact.provider.StringDecoder.prepare() < 0) {
                            state = "\u06e3\u06e3";
                        }
                        continue;
                    }
                    break;
                default:
                    continue;
            }
            // Reached after a break from a failed back-key or history test. A negative fetch()
            // switches to a fixed key.
            if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.fetch() < 0) {
                state = "\u06e0\u06e8\u06e6";
            }
        }
    }
}
