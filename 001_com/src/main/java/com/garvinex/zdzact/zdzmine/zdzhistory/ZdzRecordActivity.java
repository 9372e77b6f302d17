/*
 * Shows the user's viewing history in an activity built on BaseAt, with a ZdzHistoryViewModel as
 * its view model. initData and onActivityResult each call viewModel.loadHistory, and
 * initViewObservable watches viewModel.position so that a new value opens ZdzDetailActivity with
 * that value under the key "id". Every method body is a loop around a switch: the case is picked
 * by StringLookup.lookup of the key string d XORed with a fixed constant. A case either reassigns
 * d to pick the next case or returns. Results of static helpers such as DownloadState.value or
 * StringCodec.check decide in several cases whether d changes.
 */
package com.garvinex.zdzact.zdzmine.zdzhistory;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.core.binding.ActivityHistoryBinding;
import app.navigation.ApiClientFactory;
import lib.mvvm.utils.StatusBarUtil;

import com.violetele.zdvod.R;
import com.garvinex.StringCodec;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.base.BaseStringCodec;
import com.garvinex.zdzact.provider.ProviderState;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzdownlaod.DownloadState;
import com.garvinex.zdzact.zdzhomepage.HomeState;
import com.garvinex.zdzact.zdzmine.zdzcollection.CollectionState;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzutils.UtilState;

/**
 * Binds ActivityHistoryBinding to ZdzHistoryViewModel through the BaseAt type parameters; BaseAt
 * calls the init hooks below.
 */
public class ZdzRecordActivity extends BaseAt<ActivityHistoryBinding, ZdzHistoryViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // d is the dispatch key; the loop only exits through the case that returns the layout, so
        // the layout id is the sole possible result.
        String d = "\u06e1\u06e6\u06e5";
        while (true) {
            switch (StringLookup.lookup(d) ^ 0x001AC1E1) {
                case 28289:
                    return R.layout.zdz_activity_history;
            }
        }
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzHistoryViewModel initViewModel() {
        // The view model gets the application instance and a fresh client from ApiClientFactory on
        // each call, not a shared one.
        return new ZdzHistoryViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each case runs one step of activity setup and then either keeps d or moves it to another
        // key; the method ends only in the case that returns.
        String d = "\u06e8\u06e0\u06e3";
        while (true) {
            switch (StringLookup.lookup(d) ^ 0x001ABE46) {
                case 227:
                    // The light-mode status bar call sits in its own case, so which setup step
                    // runs after which is set by the dispatch keys, not by source order.
                    StatusBarUtil.setLightMode(this, true);
                    if (DownloadState.value() <= 0) {
                        StringLookup.state();
                    } else {
                        d = "\u06e3\u06e5\u06e4";
                    }
                    break;
                case 2180:
                    StatusBarUtil.setTransparent(this);
                    if (StringCodec.check() <= 0) {
                        ProviderState.value();
                    } else {
                        d = "\u06e8\u06df";
                    }
                    break;
                case 30381:
                    // super.onCreate must run in one of these cases for the base activity to set
                    // itself up; the other cases only adjust the status bar.
                    super.onCreate(savedInstanceState);
                    if (DownloadState.value() <= 0) {
                        UtilState.value();
                    } else {
                        d = "\u06e5\u06e8\u06e8";
                    }
                    break;
                case 32684:
                    d = "\u06e8\u06e0\u06e3";
                    break;
                case 1729201:
                    return;
            }
        }
    }

    @Override
    public void initViewObservable() {
        String d = "\u06e7\u06e4";
        while (true) {
            switch (StringLookup.lookup(d) ^ 0x001AB6E5) {
                case 1062:
                    // position is observed with this activity as lifecycle owner, so updates reach
                    // onChanged only while the activity is active.
                    viewModel.position.observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer position) {
                            String d = "\u06e1\u06df\u06e2";
                            while (true) {
                                // The callback has its own dispatch loop with its own key and
                                // constant; it returns only through its returning case.
                                switch (StringLookup.lookup(d) ^ 0x001AAB5F) {
                                    case 1499:
                                        // After opening the detail screen, d moves to a new key so
                                        // the loop can reach the returning case.
                                        openDetail(position);
                                        d = "\u06e4\u06e4\u06e3";
                                        break;
                                    case 4412:
                                        return;
                                    case 7643:
                                        if (StringCodec.check() > 0) {
                                            d = "\u06e1\u06df\u06e2";
                                        }
                                        break;
                                }
                            }
                        }
                    });
                    d = "\u06e0\u06e3\u06e2";
                    break;
                case 1731128:
                    // super.initViewObservable runs in a case separate from the observer
                    // registration, so the base class hooks stay in place alongside the observer
                    // added here.
                    super.initViewObservable();
                    d = "\u06e2\u06e3\u06e4";
                    break;
                case 3162:
                    if (BaseStringCodec.check() > 0) {
                        d = "\u06e7\u06e4";
                    }
                    break;
                case 7642:
                    return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String d = "\u06e8\u06e1\u06e7";
        while (true) {
            // Cases here use continue to re-dispatch straight away; break falls through to the
            // StringCodec.check test below the switch.
            switch (StringLookup.lookup(d) ^ 0x001AC5E3) {
                case 3309:
                    super.onActivityResult(requestCode, resultCode, data);
                    if (StringLookup.state() > 0) {
                        d = "\u06e0\u06e6\u06e6";
                    }
                    continue;
                case 25145:
                    return;
                case 27424:
                    // Reloads the history list when this screen gets a result back, such as after
                    // returning from the detail screen.
                    viewModel.loadHistory();
                    if (UtilState.value() >= 0) {
                        CollectionState.value();
                        continue;
                    }
                    d = "\u06df\u06e6\u06e1";
                    continue;
                case 28131:
                    if (CollectionState.value() >= 0) {
                        UtilState.value();
                        d = "\u06e7\u06df\u06e6";
                        continue;
                    }
                    d = "\u06e8\u06e1\u06e7";
                    continue;
                case 28227:
                    // Only request code 1 stays in the loop's continue path; any other code breaks
                    // out to the check after the switch.
                    if (requestCode == 1) {
                        if (UtilState.value() < 0) {
                            d = "\u06e1\u06e1\u06e3";
                        }
                        continue;
                    }
                    break;
                case 30434:
                    break;
                default:
                    continue;
            }
            // Shared tail for cases that break: a non-positive StringCodec.check keeps d
            // unchanged, otherwise d is set to another key.
            if (StringCodec.check() <= 0) {
                StringDecoderLite.check();
                continue;
            }
            d = "\u06df\u06e6\u06e1";
        }
    }

    @Override
    public void initData() {
        String d = "\u06e0\u06e7\u06e3";
        while (true) {
            switch (StringLookup.lookup(d) ^ 0x001AB33E) {
                case 6237:
                    return;
                case 6274:
                    super.initData();
                    if (StringLookup.state() > 0) {
                        d = "\u06e6\u06e5\u06e7";
                    }
                    break;
                case 28982:
                    // The first history load for this screen happens here; onActivityResult
                    // repeats the same call.
                    viewModel.loadHistory();
                    if (StringDecoderLite.check() > 0) {
                        d = "\u06e0\u06e4\u06e7";
                    }
                    break;
                case 30256:
                    d = "\u06e0\u06e7\u06e3";
                    break;
            }
        }
    }

    private void openDetail(Integer position) {
        // bundle starts null and is only created in its own case, so the case that stores "id"
        // depends on that one having run first.
        Bundle bundle = null;
        String d = "\u06e7\u06e3\u06e8";
        while (true) {
            switch (StringLookup.lookup(d) ^ 0x001AC1A8) {
                case 1056:
                    return;
                case 1060:
                    bundle = new Bundle();
                    d = "\u06df\u06e0\u06e4";
                    break;
                case 26251:
                    // The observed position value is stored as the int "id" that the detail
                    // activity receives in its bundle.
                    bundle.putInt("id", position);
                    if (ClassifyStringDecoder.state() <= 0) {
                        StringCodec.check();
                    } else {
                        d = "\u06e5\u06e7\u06e1";
                    }
                    break;
                case 28405:
                    // HomeState.value picks between two keys: one at or above zero and the other
                    // below zero.
                    d = HomeState.value() >= 0 ? "\u06e5\u06e5\u06e0" : "\u06e7\u06e3\u06e8";
                    break;
                case 32727:
                    // The detail screen is started for a result, so its return comes back through
                    // onActivityResult.
                    startActivityForResult(ZdzDetailActivity.class, bundle);
                    if (BaseStringCodec.check() <= 0) {
                        UtilState.value();
                    } else {
                        d = "\u06e7\u06e3\u06e4";
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
