// Stand-in for the MagicIndicator library (not served): only what the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** A view drawn under the titles; it marks the title at position, moved positionOffset toward the next. */
public interface IPagerIndicator {

    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
