// Stand-in for the XBanner library (not served): only what the app calls.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {

    Object getXBannerUrl();
}
