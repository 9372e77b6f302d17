/*
 * An activity that hands control back to MainActivity. onCreate runs as a loop over a state string
 * mapped through StringLookup.lookup and XORed with a fixed mask. Its cases call super.onCreate,
 * set the content view, and read and log the intent's data URI. When MainActivity is already in
 * the activity stack, it posts a ZdzWakeUpEvent on the default RxBus; otherwise it relaunches
 * MainActivity through restartMainActivity. It also calls finish. An Exception in a guarded step
 * leads to restartMainActivity, and other Throwables are held in pending and later rethrown
 * through rethrowUnchecked.
 */
package com.garvinex.zdzact.zdzwakeup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.ads.AppLog;
import com.garlabex.bus.RxBus;

import com.blankj.utilcode.util.ActivityUtils;

import com.garvinex.StringCodec;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.provider.StringDecoder;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzbeans.ZdzWakeUpEvent;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

public class ZdzH5WakUPActivity extends Activity {

    /**
     * 重新打开MainActivity
     */
    public void restartMainActivity() {
        // The intent and the boxed flag array are locals filled across passes. The addFlags case
        // needs the intent built and both array slots set, or the unboxing throws
        // NullPointerException.
        Intent intent = null;
        Object[] objArr = null;
        String state = "\u06e2\u06e2\u06e6";
        while (true) {
            switch (StringLookup.lookup(state) ^ 0x1aabe0) {
                case 253:
                    intent = new Intent(this, MainActivity.class);
                    state = "\u06e1\u06e2\u06e0";
                    continue;
                // Each flag is stored boxed and recovered by XOR with its own mask. addFlags ORs
                // the bits into those already present and returns the intent, so both calls chain.
                case 1343:
                    // FLAG_ACTIVITY_NEW_TASK 与 FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(((Integer) objArr[0]).intValue() ^ 0x2cb5f1)
                            .addFlags(((Integer) objArr[1]).intValue() ^ 0x87a02f);
                    if (ClassifyStringDecoder.check() <= 0) {
                        StringHelper.check();
                        continue;
                    }
                    state = "\u06e2\u06e3\u06e7";
                    continue;
                case 3238:
                    if (ClassifyStringDecoder.check() > 0) {
                        state = "\u06e0\u06e2\u06df";
                    }
                    continue;
                case 6433:
                    return;
                case 6438:
                    // Any exception from startActivity leaves this method. In onCreate's guarded
                    // cases an Exception then leads to the fallback call of this method, and a
                    // failure of that call is kept in pending.
                    startActivity(intent);
                    state = com.garvinex.zdzutils.StringDecoder.check() >= 0 ? "\u06e4\u06e4\u06e6" : "\u06e2\u06e3\u06e2";
                    continue;
                case 6470:
                    objArr = new Object[2];
                    state = "\u06e8\u06e5\u06e7";
                    continue;
                case 25194:
                    objArr[0] = new Integer(271365617);
                    state = "\u06e6\u06e6\u06e8";
                    continue;
                case 27080:
                    objArr[1] = new Integer(8855599);
                    if (com.garvinex.zdzact.zdzdownlaod.StringDecoder.check() > 0) {
                        state = "\u06df\u06e1\u06e8";
                    }
                    continue;
                case 27109:
                    if (StringLookup.check() <= 0) {
                        StringCodec.check();
                        continue;
                    }
                    state = "\u06e2\u06e2\u06e6";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * The outer try takes every Throwable that escapes the loop, including the one thrown from
     * pending, and passes it to rethrowUnchecked, so onCreate need not declare checked exceptions.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Holds a Throwable that is not an Exception, or one thrown by the fallback restart;
            // it stays there until the case that throws it runs.
            Throwable pending = null;
            String state = "\u06e1\u06e4\u06df";
            ZdzWakeUpEvent wakeUpEvent = null;
            RxBus bus = null;
            Uri uridata = null;
            // Boxed layout value; it is XORed with a mask before setContentView and must be set
            // before that case runs, or unboxing null throws.
            Integer mainLayout = null;
            while (true) {
                // Breaking out of this labeled block skips the fallback restart below and goes
                // straight to the check after it; a plain break from the switch runs the fallback
                // instead.
                finallyPath: {
                    Exception error;
                    switch (StringLookup.lookup(state) ^ 0x1ab360) {
                        case 62:
                            state = "\u06e7\u06e4\u06e3";
                            continue;
                        case 1150:
                            try {
                                restartMainActivity();
                                state = "\u06e8\u06e8\u06e4";
                                continue;
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                        case 2309:
                        case 3789:
                        case 5275:
                        case 29414:
                            if (ClassifyStringDecoder.check() > 0) {
                                state = "\u06e6\u06e4";
                            }
                            continue;
                        case 2533:
                            state = "\u06e6\u06e4\u06e1";
                            continue;
                        case 2730:
                        case 29227:
                            if (com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.check() < 0) {
                                state = "\u06e8\u06e5\u06e3";
                            }
                            continue;
                        case 3558:
                            try {
                                // If a MainActivity is already in the stack, the default bus is
                                // fetched so the wake-up event can be posted; otherwise this case
                                // sets a different state and bus stays as it was.
                                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                    bus = RxBus.getDefault();
                                    state = "\u06df\u06e7\u06e5";
                                    continue;
                                }
                                state = "\u06e6\u06e4\u06e1";
                                continue;
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                        case 5277:
                            try {
                                // A new event object each time this case runs; nothing here sets
                                // data on it.
                                wakeUpEvent = new ZdzWakeUpEvent();
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                            if (StringDecoder.check() >= 0) {
                                com.garvinex.zdzact.zdzrank.StringDecoder.check();
                                continue;
                            }
                            state = "\u06e1\u06e8\u06df";
                            continue;
                        case 5304:
                            state = "\u06e1\u06e4\u06df";
                            continue;
                        case 6367:
                            if (com.garvinex.zdzutils.StringDecoder.check() >= 0) {
                                StringDecoder.check();
                                continue;
                            }
                            state = "\u06e5\u06e0\u06e8";
                            continue;
                        case 6395:
                            if (StringDecoderAlt.check() <= 0) {
                                StringDecoderAlt.check();
                                state = "\u06e2\u06e6\u06e2";
                                continue;
                            }
                            state = "\u06df\u06e7\u06e3";
                            continue;
                        case 7292:
                            mainLayout = new Integer(2133700202);
                            // Activity requires super.onCreate to be called within onCreate, or
                            // the framework throws SuperNotCalledException after it returns.
                            super.onCreate(savedInstanceState);
                            state = "\u06e7\u06e4";
                            continue;
                        case 7416:
                            try {
                                // Both bus and wakeUpEvent must be set by earlier cases. A null
                                // bus throws NullPointerException, which is an Exception and so
                                // leads to the fallback restart.
                                bus.post(wakeUpEvent);
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                            if (com.garvinex.zdzact.zdzhomepage.StringDecoder.check() >= 0) {
                                BannerViewHelper.bannerCheck();
                                continue;
                            }
                            state = "\u06e0\u06e6\u06e1";
                            continue;
                        case 7620:
                            try {
                                // String concatenation writes null when no URI was given, so this
                                // log line works with or without data.
                                AppLog.log("=======>>> h5\u5524\u9192 .  uridata = " + uridata);
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                            if (StringHelper.check() <= 0) {
                                StringLookup.check();
                                continue;
                            }
                            state = "\u06e6\u06e3\u06e5";
                            continue;
                        case 29352:
                            // With a URI the state may change and the loop continues. Without one,
                            // this case falls through into case 7624, because the only continue
                            // sits inside the if.
                            if (uridata != null) {
                                if (StringHelper.check() > 0) {
                                    state = "\u06e5\u06e7\u06e8";
                                }
                                continue;
                            }
                        case 7624:
                            state = "\u06e3\u06e8\u06e3";
                            continue;
                        case 29315:
                            try {
                                restartMainActivity();
                                state = "\u06e0\u06e7\u06e6";
                                continue;
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                        case 30217:
                            state = "\u06e8\u06e8\u06e4";
                            continue;
                        case 30406:
                            try {
                                // getData returns the intent's data URI, or null when the intent
                                // carries none.
                                uridata = getIntent().getData();
                            } catch (Exception e) {
                                error = e;
                                break;
                            } catch (Throwable throwable) {
                                pending = throwable;
                                break finallyPath;
                            }
                            if (ClassifyStringDecoder.check() <= 0) {
                                continue;
                            }
                            state = "\u06e1\u06e0\u06e3";
                            continue;
                        case 31364:
                            state = "\u06e6\u06e1\u06e1";
                            continue;
                        case 31461:
                            return;
                        case 31462:
                            // finish only marks this activity to close; onCreate keeps looping
                            // until a return is reached.
                            finish();
                            if (StringLookup.check() <= 0) {
                                com.garvinex.zdzact.zdzrank.StringDecoder.check();
                                state = "\u06e2\u06e7\u06e2";
                                continue;
                            }
                            state = "\u06e8\u06df\u06e7";
                            continue;
                        case 31664:
                            // Rethrows the held Throwable; the outer catch passes it to
                            // rethrowUnchecked, so an Error leaves onCreate as the same object.
                            throw pending;
                        case 1732541:
                            // The one-element array holds the boxed layout value only to unbox it
                            // here; the XOR with the mask gives the resource id passed to
                            // setContentView.
                            setContentView(((Integer) (new Object[]{mainLayout})[0]).intValue() ^ 0x21afad);
                            state = "\u06e7\u06e4\u06e3";
                            continue;
                        case 1732574:
                            finish();
                            if (ClassifyStringDecoder.check() > 0) {
                                state = "\u06e8\u06e5\u06e2";
                            }
                            continue;
                        default:
                            continue;
                    }
                    // 出现异常时重新打开MainActivity
                    try {
                        // If this fallback restart throws too, the throwable goes to pending
                        // instead of out of onCreate, and the loop goes on to the check below.
                        restartMainActivity();
                        state = "\u06e4\u06e4\u06e5";
                        continue;
                    } catch (Throwable throwable) {
                        pending = throwable;
                    }
                }
                // Reached after a Throwable was held, whether from a guarded step or from the
                // fallback; the next state comes from StringDecoderAlt.check().
                if (StringDecoderAlt.check() <= 0) {
                    com.garvinex.zdzact.zdzrank.StringDecoder.check();
                    state = "\u06e7\u06df\u06e3";
                    continue;
                }
                state = "\u06e6\u06df\u06e4";
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 不包装地重新抛出暂存的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets callers write throw, and the
        // method never returns.
        throw (T) thrown;
    }
}
