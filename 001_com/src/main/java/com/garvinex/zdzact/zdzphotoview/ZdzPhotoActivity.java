/*
 * Shows one image in its own activity. invoke builds an Intent that carries the image address
 * under the "imgUrl" extra and starts the activity. onCreate sets the layout, loads that extra
 * into an image view and attaches a click handler that calls closePhoto, which finishes the
 * activity. Each method loops over a switch keyed on StringLookup.lookup(str) xored with a
 * constant. Each case does one step and then either sets str to pick another case or leaves str
 * unchanged, so the same case runs again.
 */
package com.garvinex.zdzact.zdzphotoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ads.ImageLoader;

import com.garvinex.StringCodec;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

public class ZdzPhotoActivity extends Activity {

    /**
     * Static entry point that callers use to open the viewer. The URL is not checked here and is
     * only passed along as an extra.
     */
    public static void invoke(Context context, String imgUrl){
        String str = "\u06df\u06e7\u06e8";
        // Stays null until the creating case runs, so that case has to come before the putExtra
        // and startActivity cases, which dereference it.
        Intent intent = null;
        while(true){
            switch (StringLookup.lookup(str) ^ 0x1abde8) {
                case 2952:
                    context.startActivity(intent);
                    str = "\u06e7\u06e1\u06e0";
                    break;
                case 5608:
                    intent = new Intent(context, ZdzPhotoActivity.class);
                    // When tick() is not positive, str is left unchanged, so this case runs again
                    // and builds a fresh Intent.
                    if (StringLookup.tick() <= 0) {
                        StringCodec.poll();
                        break;
                    } else {
                        str = "\u06e0\u06df\u06e4";
                        break;
                    }
                case 5933:
                    // The key "imgUrl" must match the key that onCreate reads back with
                    // getStringExtra.
                    intent.putExtra("imgUrl", imgUrl);
                    str = (com.garvinex.zdzact.zdzdownlaod.StringDecoder.count() > 0) ? "\u06e3\u06e2\u06df" : "\u06e4\u06e1\u06e8";
                    break;
                case 30894:
                    return;
                case 1728875:
                    str = (com.garvinex.zdzact.zdzdownlaod.StringDecoder.count() > 0) ? "\u06df\u06e7\u06e8" : "\u06e0\u06e1\u06e8";
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        String str = "\u06e0\u06e3\u06e8";
        // View and layout ids are kept xor-masked in this array
        Object[] objArr = null;
        while (true) {
            // The xor constant differs per method, so keys are not shared between the switches in
            // invoke, onCreate, the listener and closePhoto.
            switch (StringLookup.lookup(str) ^ 0xdc83) {
                case 0x3:
                    // Needs index 1 stored by the case at 86 and the layout already set. The image
                    // view is looked up in the inflated content, and the URL is read back under
                    // the same key that invoke writes.
                    ImageLoader.INSTANCE.load((ImageView) findViewById((((Integer) objArr[1]).intValue() ^ 0x5b0cff)), getIntent().getStringExtra("imgUrl"));
                    if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.load() >= 0) {
                        BannerViewHelper.init();
                        str = "\u06e5\u06e4\u06e1";
                        break;
                    } else {
                        str = "\u06e2\u06e0\u06e7";
                        break;
                    }
                case 0x1a6544:
                    return;
                case 0x1a6546:
                    if (BannerViewHelper.init() <= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.load();
                        break;
                    } else {
                        str = "\u06e0\u06e3\u06e8";
                        break;
                    }
                case 0x1a6aa7:
                    str = "\u06e8\u06e8\u06e2";
                    break;
                case 0x1a6ba3:
                    // Stored as a boxed Integer. Readers unbox it and xor it again before using it
                    // as a view id.
                    objArr[1] = new Integer(2136083045);
                    str = (com.garvinex.zdzact.zdzdownlaod.StringDecoder.count() > 0) ? "\u06e0\u06e6\u06e0" : "\u06e4\u06e6\u06e8";
                    break;
                case 0x1a19c5:
                    objArr[2] = new Integer(2138883109);
                    if (StringDecoderAlt.ready() <= 0) {
                        BaseStringCodec.state();
                        str = "\u06e7\u06e4\u06e2";
                        break;
                    } else {
                        str = "\u06e3\u06e8\u06e5";
                        break;
                    }
                case 0x1a19cb:
                    // The layout id comes from index 2, which is stored at 90. This must run
                    // before either findViewById call, because findViewById searches the content
                    // view set here.
                    setContentView((((Integer) objArr[2]).intValue() ^ 0x70c5ec));
                    if (com.garvinex.zdzact.provider.StringDecoder.peek() < 0) {
                        str = "\u06e4\u06e4";
                    }
                    break;
                case 0x1a1561:
                    // Activity subclasses must call super.onCreate, or the framework throws. It
                    // also has to precede setContentView.
                    super.onCreate(savedInstanceState);
                    str = "\u06e7\u06e1\u06e2";
                    break;
                case 0x1a6eea:
                    // The listener's view id comes from index 0, which is stored at 153. The
                    // lambda runs its own switch loop and leaves only through its return case.
                    findViewById((((Integer) objArr[0]).intValue() ^ 0x354683)).setOnClickListener(view -> {
                        String temp = "\u06e5\u06e7\u06e7";
                        while (true) {
                            switch (StringLookup.lookup(temp) ^ 0x1abe29) {
                                case 0xac:
                                    // If tick() is not positive, continue keeps temp unchanged, so
                                    // this case repeats and closePhoto is invoked again.
                                    closePhoto(view);
                                    if (StringLookup.tick() > 0) {
                                        temp = "\u06e8\u06e5\u06e2";
                                        break;

                                    }else{
                                        continue;
                                    }
                                case 0x77ac:
                                    return;
                                case 0x7ba1:
                                    if (StringDecoderLite.next() > 0) {
                                        temp = "\u06e5\u06e7\u06e7";
                                        break;

                                    }else{
                                        continue;
                                    }
                            }
                        }
                    });
                    // The poll result only picks the next state. When it is not positive, str is
                    // unchanged, so this case repeats and setOnClickListener replaces the listener
                    // set on the previous pass.
                    if (StringCodec.poll() <= 0) {
                        StringCodec.poll();
                        break;
                    } else {
                        str = "\u06e4\u06df\u06e2";
                        break;
                    }
                case 0x1a6fbe:
                    if (com.garvinex.zdzutils.StringDecoder.flag() >= 0) {
                        BaseStringCodec.state();
                        break;

                    }else{
                        str = "\u06e3\u06e0\u06e1";
                        break;
                    }
                case 0x1a7719:
                    objArr[0] = new Integer(2134655030);
                    if (com.garvinex.zdzact.zdzrank.StringDecoder.pending() >= 0) {
                        StringDecoderLite.next();
                        str = "\u06e5\u06e3\u06e6";
                        break;
                    } else {
                        str = "\u06e2\u06e7\u06e2";
                        break;
                    }
                case 0x1a77c6:
                    // Three slots, for indexes 0 to 2. Every case that stores into or reads objArr
                    // depends on this allocation having run first.
                    objArr = new Object[3];
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.count() <= 0) {
                        com.garvinex.zdzact.zdzdownlaod.StringDecoder.count();
                        str = "\u06e7\u06e5";
                        break;
                    } else {
                        str = "\u06e7\u06e1\u06e0";
                        break;
                    }
            }
        }
    }

    /**
     * Reached from the click handler installed in onCreate. The view argument is accepted but not
     * read.
     */
    private void closePhoto(View view) {
        String str = "\u06e6\u06df\u06e2";
        while (true) {
            switch (StringLookup.lookup(str) ^ 0x1aab07) {
                case 0x6a4e:
                    // finish() only asks the system to close the activity. This method still has
                    // to reach its return case to exit the loop.
                    finish();
                    str = "\u06e7\u06df\u06e3";
                    break;
                case 0x6e0c:
                    return;
                case 0x1a7ff9:
                    if (BaseStringCodec.state() <= 0) {
                        com.garvinex.zdzact.provider.StringDecoder.peek();
                        break;
                    } else {
                        str = "\u06e6\u06df\u06e2";
                        break;
                    }

            }
        }
    }
}
