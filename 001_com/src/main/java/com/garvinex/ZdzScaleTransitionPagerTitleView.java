/*
 * A MagicIndicator pager title that shrinks as its tab is left and grows back as it is entered, on
 * top of the colour blending its superclass does. Each method runs a loop that maps a state string
 * through StringLookup, XORs the result with a constant and switches on it. Each case performs one
 * step and sets the next state until a case returns. minScale, set to 0.85 in the constructor's
 * switch, is the scale reached at full leave and is read by both transition methods.
 */
package com.garvinex;

import android.content.Context;

import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.StringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ZdzScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale at a fully left tab; below 1 shrinks the title, and 1 keeps its size.
     */
    public float minScale;

    public ZdzScaleTransitionPagerTitleView(Context context) {
        super(context);
        // control flow runs through a string-keyed state machine
        String state = "\u06e1\u06e2\u06e1";while(true){switch(StringLookup.lookup(state)^0x1aaee2){case 67:return;case 2:minScale = 0.85f;state="\u06e1\u06e0\u06e0";break;case 6283:state="\u06e1\u06e2\u06e1";break;default:break;}}
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Scale is 1 + (minScale - 1) * leavePercent, so with 0.85 and leavePercent 0.4 it is 1 -
        // 0.06 = 0.94, reaching 0.85 at 1.
        String state = "\u06e5\u06e5\u06e4";while(true){switch(StringLookup.lookup(state)^0x1aab21){case 5477:super.onLeave(index, totalCount, leavePercent, leftToRight);state="\u06e5\u06e1\u06e0";break;case 5861:setScaleX(((minScale - 1.0f) * leavePercent) + 1.0f);state="\u06e8\u06e4\u06df";break;case 3102:return;case 25154:setScaleY(((minScale - 1.0f) * leavePercent) + 1.0f);if(StringDecoder.getStatus()>0){state="\u06df\u06e1\u06e1";}break;case 4547:state="\u06e5\u06e5\u06e4";break;default:break;}}
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Local copies stay 0 until the cases that copy minScale run, so those steps must come
        // before the setScale steps.
        float minScaleY = 0.0f;
        float minScaleX = 0.0f;
        // Scale is min + (1 - min) * enterPercent, mirroring onLeave; with 0.85 and enterPercent
        // 0.4 it gives 0.85 + 0.06 = 0.91.
        String state = "\u06e0\u06df\u06e2";while(true){switch(StringLookup.lookup(state)^0x1aba06){case 2016:minScaleY=minScale;state="\u06e2\u06e1";break;case 4475:return;case 3104:setScaleX(((1.0f - minScaleX) * enterPercent) + minScaleX);if(StringDecoder.getStatus()<=0){com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.prepare();break;}state="\u06e5\u06e2\u06e3";break;case 4293:super.onEnter(index, totalCount, enterPercent, leftToRight);if(ClassifyStringDecoder.getCount()<=0){StringDecoder.getStatus();break;}state="\u06e1\u06e4\u06e3";break;case 1730105:setScaleY(((1.0f - minScaleY) * enterPercent) + minScaleY);state=(BannerViewHelper.getSize()<=0)?"\u06e8\u06df\u06e3":"\u06e0\u06e5\u06e2";break;case 29664:state=(StringDecoderAlt.getLevel()<=0)?"\u06e4\u06df\u06e5":"\u06e0\u06df\u06e2";break;case 5414:minScaleX=minScale;state="\u06e3\u06e0\u06e3";break;default:break;}}
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * The new value only affects later onEnter and onLeave calls; the current scale is not
     * reapplied.
     */
    public void setMinScale(float minScale) {
        String state = "\u06e1\u06e5\u06e6";while(true){switch(StringLookup.lookup(state)^0x1aaf9d){case 27263:return;case 1030:if(com.garvinex.zdzact.zdzhomepage.StringDecoder.getThreshold()<0){state="\u06e1\u06e5\u06e6";}break;case 223:this.minScale = minScale;state=(StringDecoderLite.getLimit()<=0)?"\u06e3\u06e5\u06e5":"\u06e7\u06e6\u06e1";break;default:break;}}
    }
}
