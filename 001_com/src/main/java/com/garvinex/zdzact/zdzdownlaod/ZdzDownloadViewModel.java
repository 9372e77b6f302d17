/*
 * Backs a 我的下载 (My Downloads) screen with a toolbar, exposing observable text and flags, two
 * commands and two events for the view to bind. The constructor and both private methods share one
 * pattern: a loop switches on StringLookup.lookup(key) XORed with a constant, each case does one
 * step and usually picks the next key, and only specific cases return. Which cases run, and in
 * what order, is decided by those lookup results and by the sign of values from other helper
 * classes, not by the order the cases appear in. editCommand reaches updateEditState, and
 * deleteCommand reaches toggleSelection.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.network.ServiceHolder;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;

import com.garvinex.StringCodec;
import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzact.zdzclassify.ClassifyStringDecoder;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderAlt;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringDecoderLite;
import com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup;
import com.garvinex.zdzutils.StringHelper;
import com.garvinex.zdzwidgets.zdzcardbanner.zdzview.BannerViewHelper;

public class ZdzDownloadViewModel extends ToolbarViewModel<ServiceHolder> {
    /**
     * The constructor creates it as TRUE, and no shown method changes it afterwards.
     */
    public ObservableField<Boolean> isVisible;

    /**
     * Fired only from updateEditState through call() with no payload, which is why its type is
     * Void.
     */
    public SingleLiveEvent<Void> refreshEvent;
    /**
     * Fired from inside toggleSelection; deleteCommand reaches it only through that method, not
     * directly.
     */
    public SingleLiveEvent<Void> deleteEvent;
    //编辑还是取消
    public ObservableField<String> editText;
    //编辑还是取消
    public ObservableField<String> actionText;
    /**
     * Starts FALSE and no shown method sets it again. Edit state is reflected through editText,
     * actionText and the check flags instead.
     */
    public ObservableField<Boolean> isEditMode;
    /**
     * Written only in updateEditState, whose case 1730113 also reads it to choose its next key.
     */
    public ObservableBoolean isAllChecked;
    /**
     * Starts false and is read and written only by toggleSelection.
     */
    public ObservableBoolean isSelected;

    /**
     * Each command wraps a lambda that runs its own small key loop and calls one private method.
     * Executing the command from the view therefore runs that method plus the helper lookups
     * around it.
     */
    public BindingCommand editCommand;
    public BindingCommand deleteCommand;

    /**
     * Fields are assigned one per case, and each stays null until its case has run. Construction
     * finishes only by returning at case 1710583, so the sequence must pass through every
     * assigning case for the view to see all fields set.
     */
    public ZdzDownloadViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
        // Initialization order is driven by an obfuscated state machine
        String stringValue = "\u06e5\u06e3\u06e4";
        // A dispatch value that no case lists falls to default and loops again with the same key.
        // A case that continues without assigning stringValue also re-runs itself with the same
        // key, so progress there depends on the helper value changing.
        while (true) {
            switch (StringLookup.lookup(stringValue) ^ 0xdcdc) {
                case 5:
                    // The lambda body runs each time the command executes, not during
                    // construction. It declares its key locally, so every execution starts from
                    // the same initial key.
                    this.editCommand = new BindingCommand(() -> {
                        String stringValue2 = "\u06e1\u06e8\u06e3";
                        while (true) {
                            switch (StringLookup.lookup(stringValue2) ^ 0x1ac5e6) {
                                case 1070:
                                    int homeValue3 = com.garvinex.zdzact.zdzhomepage.StringDecoder.getHomeValue();
                                    if (homeValue3 < 0) {
                                        stringValue2 = "\u06e1\u06e8\u06e3";
                                    }
                                    continue;
                                case 27258:
                                    // This call is the command's only effect on the view model;
                                    // the count that follows only selects the next key.
                                    ZdzDownloadViewModel.this.updateEditState();
                                    int helperCount = StringHelper.getCount();
                                    if (helperCount <= 0) {
                                        StringDecoderLite.getLiteCount();
                                        stringValue2 = "\u06e4\u06e4\u06e2";
                                        continue;
                                    }
                                    stringValue2 = "\u06e0\u06e7";
                                    continue;
                                case 1710561:
                                    return;
                                default:
                                    continue;
                            }
                        }
                    });
                    // A non-positive getLiteCount leaves stringValue unchanged, so this case runs
                    // again and re-creates editCommand. Only a positive count moves the
                    // constructor on.
                    int liteCount = StringDecoderLite.getLiteCount();
                    if (liteCount <= 0) {
                        com.garvinex.zdzact.zdzhomepage.StringDecoder.getHomeValue();
                        continue;
                    }
                    stringValue = "\u06e4\u06e3";
                    continue;
                case 30:
                    this.refreshEvent = new SingleLiveEvent<>();
                    int homeValue2 = com.garvinex.zdzact.zdzhomepage.StringDecoder.getHomeValue();
                    if (homeValue2 >= 0) {
                        stringValue = "\u06e8\u06e8\u06e7";
                    } else {
                        stringValue = "\u06e4\u06e5\u06e6";
                    }
                    continue;
                case 97:
                    // Starts as 编辑 (Edit); updateEditState has cases that set it to 编辑 or 取消
                    // (Cancel).
                    this.actionText = new ObservableField<>("编辑");
                    stringValue = "\u06df\u06e7\u06df";
                    continue;
                case 163:
                    // titleText comes from ToolbarViewModel, so super(...) must have created
                    // it before this line runs.
                    this.titleText.set("我的下载");
                    stringValue = "\u06e7\u06e0\u06e4";
                    continue;
                case 1709456:
                    this.isEditMode = new ObservableField<>(Boolean.FALSE);
                    int homeValue4 = com.garvinex.zdzact.zdzhomepage.StringDecoder.getHomeValue();
                    if (homeValue4 >= 0) {
                        StringCodec.getCodecValue();
                        continue;
                    }
                    stringValue = "\u06df\u06e7\u06e6";
                    continue;
                case 1710583:
                    // The constructor's only return, and so the only way construction completes.
                    return;
                case 1729242:
                    // Same initial label as actionText, but toggleSelection updates this one and
                    // updateEditState never touches it.
                    this.editText = new ObservableField<>("编辑");
                    stringValue = "\u06e6\u06e3";
                    continue;
                case 1730137:
                    // The lambda calls toggleSelection rather than deleting anything itself;
                    // deleteEvent is fired only from inside that method.
                    this.deleteCommand = new BindingCommand(() -> {
                        String stringValue2 = "\u06e4\u06e0";
                        while (true) {
                            switch (StringLookup.lookup(stringValue2) ^ 0x1ac92d) {
                                case 73:
                                    int utilsValue3 = com.garvinex.zdzutils.StringDecoder.getUtilsValue();
                                    if (utilsValue3 >= 0) {
                                        stringValue2 = "\u06e5\u06e7\u06e0";
                                    } else {
                                        stringValue2 = "\u06e4\u06e0";
                                    }
                                    continue;
                                case 32717:
                                    return;
                                case 1709393:
                                    ZdzDownloadViewModel.this.toggleSelection();
                                    int rankValue2 = com.garvinex.zdzact.zdzrank.StringDecoder.getRankValue();
                                    if (rankValue2 >= 0) {
                                        com.garvinex.zdzact.zdzrank.StringDecoder.getRankValue();
                                        stringValue2 = "\u06e8\u06e7\u06e0";
                                        continue;
                                    }
                                    stringValue2 = "\u06e3\u06e6\u06e3";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    });
                    stringValue = "\u06e7\u06e0";
                    continue;
                case 1734147:
                    this.deleteEvent = new SingleLiveEvent<>();
                    int providerValue = com.garvinex.zdzact.provider.StringDecoder.getProviderValue();
                    if (providerValue >= 0) {
                        stringValue = "\u06e0\u06e1\u06df";
                    } else {
                        stringValue = "\u06e6\u06e8";
                    }
                    continue;
                case 1735458:
                    this.isSelected = new ObservableBoolean(false);
                    stringValue = "\u06df\u06e5\u06e1";
                    continue;
                case 1735467:
                    this.isVisible = new ObservableField<>(Boolean.TRUE);
                    int altValue = StringDecoderAlt.getAltValue();
                    if (altValue <= 0) {
                        ClassifyStringDecoder.prepare();
                        stringValue = "\u06e2\u06e5\u06e2";
                        continue;
                    }
                    stringValue = "\u06e8\u06e3\u06e7";
                    continue;
                case 1735527:
                    this.isAllChecked = new ObservableBoolean(false);
                    int homeValue5 = com.garvinex.zdzact.zdzhomepage.StringDecoder.getHomeValue();
                    if (homeValue5 < 0) {
                        stringValue = "\u06e0\u06e0\u06df";
                    }
                    continue;
                // Only resets the key to the constructor's starting value, so dispatch begins
                // again from the first key.
                case 1735613:
                    stringValue = "\u06e5\u06e3\u06e4";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Has cases that set isSelected to true or false, set editText to 取消 (Cancel) or 编辑 (Edit),
     * and fire deleteEvent. Which of them run is decided by the lookup results and helper values,
     * and the method ends only at case 27378.
     */
    private void toggleSelection() {
        String stringValue = "\u06df\u06e5\u06e0";
        while (true) {
            switch (StringLookup.lookup(stringValue) ^ 0x1aabbc) {
                case 3078:
                    // The only point where the current selection steers control. True stays inside
                    // the switch and picks the next key from getAltValue; false breaks to the
                    // shared tail below.
                    if (this.isSelected.get()) {
                        int altValue = StringDecoderAlt.getAltValue();
                        if (altValue <= 0) {
                            StringDecoderAlt.getAltValue();
                            continue;
                        }
                        stringValue = "\u06e6\u06e4\u06e4";
                        continue;
                    }
                    // break, unlike continue, leaves the switch and reaches the getFlag check
                    // after it, which picks the key for the next pass.
                    break;
                case 4570:
                    break;
                case 5560:
                    this.isSelected.set(true);
                    int providerValue = com.garvinex.zdzact.provider.StringDecoder.getProviderValue();
                    if (providerValue < 0) {
                        stringValue = "\u06e5\u06e5\u06e1";
                    }
                    continue;
                case 5593:
                    this.isSelected.set(false);
                    stringValue = "\u06e5\u06e2\u06e8";
                    continue;
                case 5629:
                    // Sends the deletion signal to the view. A non-positive codec value keeps the
                    // same key, so this case and the call repeat; a positive one moves on.
                    this.deleteEvent.call();
                    int codecValue = StringCodec.getCodecValue();
                    if (codecValue <= 0) {
                        StringDecoderLite.getLiteCount();
                        continue;
                    }
                    stringValue = "\u06e6\u06df\u06e7";
                    continue;
                case 5719:
                    int downloadCount = StringDecoder.getDownloadCount();
                    if (downloadCount > 0) {
                        stringValue = "\u06e8\u06e8\u06e7";
                    }
                    continue;
                case 5744:
                    stringValue = "\u06df\u06e5\u06e0";
                    continue;
                case 25179:
                case 25213:
                    int checkCollection = com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.checkCollection();
                    if (checkCollection < 0) {
                        stringValue = "\u06e5\u06e5\u06e1";
                    }
                    continue;
                case 27226:
                    this.editText.set("编辑");
                    stringValue = "\u06e5\u06e6\u06e6";
                    continue;
                case 27378:
                    return;
                case 28309:
                    this.editText.set("取消");
                    int liteCount = StringDecoderLite.getLiteCount();
                    if (liteCount <= 0) {
                        stringValue = "\u06df\u06e4\u06e6";
                    } else {
                        stringValue = "\u06e5\u06e3\u06e2";
                    }
                    continue;
                default:
                    continue;
            }
            // Reached only through the break paths of cases 3078 and 4570. A non-positive flag
            // re-runs the current key; otherwise a fixed key is taken.
            int flag = StringLookup.getFlag();
            if (flag <= 0) {
                StringHelper.getCount();
                continue;
            }
            stringValue = "\u06e7\u06e0\u06e2";
        }
    }

    /**
     * Works like toggleSelection but for editCommand. Its cases set actionText to 编辑 or 取消, set
     * isAllChecked true or false, and call refreshEvent, and the method ends only at case 1730274.
     */
    private void updateEditState() {
        String stringValue = "\u06e4\u06e8\u06e4";
        while (true) {
            switch (StringLookup.lookup(stringValue) ^ 0xdca1) {
                case 1709134:
                    this.actionText.set("编辑");
                    int flag5 = StringLookup.getFlag();
                    if (flag5 > 0) {
                        stringValue = "\u06e1\u06e5\u06e2";
                    }
                    continue;
                case 1709167:
                case 1711597:
                    stringValue = "\u06e5\u06e0\u06e5";
                    continue;
                case 1710476:
                    this.isAllChecked.set(true);
                    stringValue = "\u06e5\u06e0\u06e5";
                    continue;
                case 1728779:
                    // A positive codec value moves on to a new key. Otherwise this case, and the
                    // refreshEvent call with it, repeat.
                    this.refreshEvent.call();
                    int codecValue = StringCodec.getCodecValue();
                    if (codecValue > 0) {
                        stringValue = "\u06e4\u06e3\u06e2";
                    }
                    continue;
                case 1728877:
                    this.actionText.set("取消");
                    int utilsValue2 = com.garvinex.zdzutils.StringDecoder.getUtilsValue();
                    if (utilsValue2 >= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.checkCollection();
                        continue;
                    }
                    stringValue = "\u06e7\u06e0\u06e6";
                    continue;
                case 1729190:
                    int altValue = StringDecoderAlt.getAltValue();
                    if (altValue <= 0) {
                        com.garvinex.zdzact.zdzmine.zdzcollection.StringDecoder.checkCollection();
                        continue;
                    }
                    stringValue = "\u06e4\u06e8\u06e4";
                    continue;
                case 1730113:
                    // True jumps to a fixed key; false breaks to the provider check after the
                    // switch.
                    if (this.isAllChecked.get()) {
                        stringValue = "\u06e8\u06e0\u06e7";
                        continue;
                    }
                    break;
                case 1730274:
                    return;
                case 1731238:
                    break;
                case 1733535:
                    this.isAllChecked.set(false);
                    int flag6 = StringHelper.getCount();
                    if (flag6 <= 0) {
                        ClassifyStringDecoder.prepare();
                        continue;
                    }
                    stringValue = "\u06e0\u06e6\u06df";
                    continue;
                case 1734456:
                    int bannerValue = BannerViewHelper.getBannerValue();
                    if (bannerValue > 0) {
                        stringValue = "\u06e8\u06df\u06e5";
                    }
                    continue;
                default:
                    continue;
            }
            // Shared tail for case 1730113 when isAllChecked is false and for case 1731238. The
            // sign of the provider value chooses between two keys.
            int providerValue = com.garvinex.zdzact.provider.StringDecoder.getProviderValue();
            if (providerValue >= 0) {
                stringValue = "\u06e4\u06e1\u06e6";
            } else {
                stringValue = "\u06e5\u06e1\u06e8";
            }
        }
    }
}
