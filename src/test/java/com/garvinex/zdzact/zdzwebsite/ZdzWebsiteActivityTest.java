/*
 * Checks that the login and register screens each carry two tappable agreement links that open
 * ZdzWebsiteActivity. It also checks that ZdzWebsiteActivity loads its url extra, shows the
 * tpl_name extra as its title, and reacts to progress, link taps and its title-bar buttons. links
 * taps the spans of an agreement TextView one at a time and reads each started Intent back from
 * the activity shadow, so both screens are compared with one expected string. The page test feeds
 * callbacks straight into the shadow WebView's chrome and view clients.
 */
package com.garvinex.zdzact.zdzwebsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzact.zdzlogin.ZdzRegisterActivity;
import com.garvinex.zdzbeans.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.AppTestSupport;

/** The agreement links of login and register, the web page with its title bar. */
@RunWith(RobolectricTestRunner.class)
public class ZdzWebsiteActivityTest {

    /** Taps each link of an agreement text and gives the started pages as "title url". */
    static String links(android.app.Activity screen, TextView text) {
        StringBuilder out = new StringBuilder();
        // The cast needs the view to hold Spanned text, or it throws ClassCastException. With no
        // ClickableSpan the loop does nothing and the result is an empty string.
        for (ClickableSpan span : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(text);
            // getNextStartedActivity pops the intent that this click started, so each span must
            // start exactly one activity. A span that starts none gives null, and the next line
            // throws NullPointerException.
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(ZdzWebsiteActivity.class.getName(), page.getComponent().getClassName());
            // Each link adds one line "title url\n", so two links give the two-line string that
            // the test builds.
            out.append(page.getStringExtra("tpl_name")).append(' ').append(page.getStringExtra("url")).append('\n');
        }
        return out.toString();
    }

    @Test(timeout = 60000)
    public void loginAndRegisterOpenAgreementPages() throws Exception {
        AppTestSupport.behindLaunch();
        // The user agreement comes first and the privacy policy second, each line ending in a
        // newline, in the same shape that links appends.
        String expected = "用户协议 " + Constant.INSTANCE.getProtocol_user() + "\n隐私政策 " + Constant.INSTANCE.getProtocol_private() + "\n";
        // One of the two urls from Constant must end in /loginProtocol.html. An empty or different
        // url fails here, before any screen is built.
        assertTrue(expected.contains("/loginProtocol.html\n"));
        ZdzLoginActivity login = Robolectric.buildActivity(ZdzLoginActivity.class).setup().get();
        // Login and register share one expected string, so both must list the same links in the
        // same order, even though they read different views.
        assertEquals(expected, links(login, login.binding.tvProtocol));
        ZdzRegisterActivity register = Robolectric.buildActivity(ZdzRegisterActivity.class).setup().get();
        assertEquals(expected, links(register, register.binding.agreeCheck));
    }

    @Test(timeout = 60000)
    public void pageLoadsWithTitleAndButtonsGoBackOrClose() throws Exception {
        AppTestSupport.behindLaunch();
        String url = Constant.INSTANCE.getProtocol_private();
        Intent intent = new Intent().putExtra("url", url).putExtra("tpl_name", "隐私协议");
        ZdzWebsiteActivity page = Robolectric.buildActivity(ZdzWebsiteActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // The url extra must be the one the activity passed to loadUrl on start.
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("隐私协议", page.titleView.getTitle());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());

        // Only 40 and 100 are tried: at 40 the bar is visible, and at 100 it is GONE.
        web.getWebChromeClient().onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());

        // An ordinary page link is loaded inside the same WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://127.0.0.1/next.html");
        assertEquals("http://127.0.0.1/next.html", web.getLastLoadedUrl());
        // The .apk url is not loaded; it leaves as an ACTION_VIEW intent with that url as its
        // data.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://127.0.0.1/app.apk");
        Intent apk = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals("http://127.0.0.1/app.apk", apk.getDataString());

        // With back history faked on the shadow, the left button calls goBack exactly once and
        // keeps the page open.
        web.setCanGoBack(true);
        page.titleView.leftArea.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        assertEquals("关闭", page.titleView.rightText.getText().toString());
        // The right button finishes the page even though history is still available.
        page.titleView.rightArea.performClick();
        assertTrue(page.isFinishing());
        // A fresh page has no back history, so its left button finishes the activity instead.
        ZdzWebsiteActivity other = Robolectric.buildActivity(ZdzWebsiteActivity.class, intent).setup().get();
        other.titleView.leftArea.performClick();
        assertTrue(other.isFinishing());
    }
}
