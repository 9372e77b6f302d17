/*
 * Backs a video search screen with data-binding state: observable fields for the input, labels and
 * visibility flags, two bindable lists, and one-shot events the view observes. View actions arrive
 * as BindingCommands that forward to private methods. Those methods either flip flags or post
 * dialog events, or, on submit, copy inputText into keywordText and fire keyboard, search, history
 * and submitted events in that order. requestSearchWords fills historyItems from a suggestion API.
 * refreshHistory either emits a cached-then-network hot list through blockListEvent or rebuilds
 * wordItems from cached words, and each list item is built with a reference to this view model.
 */
package com.garvinex.zdzact.zdzvideosearch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garlabex.utils.StringUtils;
import core.app.ui.search.SearchHistoryItem;
import app.search.ui.WordsViewModel;
import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.ads.CacheHelper;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzBlockResp;
import com.garvinex.zdzbeans.ZdzWordsResp;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZdzSearchVideoViewModel extends BaseViewModel<ServiceHolder> {


    /**
     * Starts false, and nothing in this class changes it.
     */
    public ObservableField<Boolean> isLoading;


    /**
     * Receives the current text; only an empty value has any effect, through resetSearch.
     */
    public BindingCommand<String> keywordCommand;
    public BindingCommand showClearDialogCommand;
    public BindingCommand historySearchCommand;
    public BindingCommand hideKeyboardCommand;
    public BindingCommand confirmClearCommand;
    public BindingCommand searchClickCommand;
    public BindingCommand closeCommand;
    public BindingCommand cancelClearCommand;


    public ObservableField<String> keywordText;
    public ObservableField<Boolean> showCancel;
    public ObservableField<String> inputText;
    public ObservableField<String> cancelText;
    /**
     * Starts false and is changed only by the suggestion reply in requestSearchWords.
     */
    public ObservableField<Boolean> showHistory;

    /**
     * showResult and showPlaceholder start as false and true, and resetSearch returns them to that
     * same pair.
     */
    public ObservableBoolean showResult;
    public ObservableBoolean showPlaceholder;


    public ItemBinding<WordsViewModel> wordPages;

    /**
     * Filled only from the local cache, in the non-refresh branch of refreshHistory.
     */
    public ObservableList<WordsViewModel> wordItems;

    public ItemBinding<SearchHistoryItem> historyPages;

    /**
     * Holds the suggestion entries built by requestSearchWords.
     */
    public ObservableList<SearchHistoryItem> historyItems;


    /**
     * Carries true to show the clear-confirmation dialog and false to hide it.
     */
    public SingleLiveEvent<Boolean> clearDialogEvent;

    public SingleLiveEvent<Boolean> clearHistoryEvent;

    public SingleLiveEvent<List<ZdzBlockBean>> blockListEvent;

    public SingleLiveEvent<Void> hideKeyboardEvent;

    public SingleLiveEvent<String> searchEvent;

    public SingleLiveEvent<Void> searchSubmittedEvent;

    public SingleLiveEvent<String> historyEvent;


    /**
     * @param application Application实例
     * @param model       业务数据获取的入口
     */
    public ZdzSearchVideoViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);


        keywordText = new ObservableField<>("");


        isLoading = new ObservableField<>(false);
        showHistory = new ObservableField<>(false);
        showCancel = new ObservableField<>(false);
        inputText = new ObservableField<>("");
        // The initial value doubles as the sentinel that submitSearch compares against, so
        // changing one without the other breaks its finish-or-search choice.
        cancelText = new ObservableField<>("取消");


        confirmClearCommand = new BindingCommand<>(() -> {

            notifyClearHistory();

        });

        keywordCommand = new BindingCommand<>(str -> {

            resetSearch(str);

        });


        hideKeyboardCommand = new BindingCommand<>(() -> {

            hideKeyboard();

        });

        searchClickCommand = new BindingCommand<>(() -> {

            submitSearch();

        });

        historySearchCommand = new BindingCommand<>(() -> {

            submitHistoryKeyword();

        });

        closeCommand = new BindingCommand<>(() -> {
            close();
        });

        showClearDialogCommand = new BindingCommand<>(() -> {

            showClearDialog();

        });


        showPlaceholder = new ObservableBoolean(true);
        showResult = new ObservableBoolean(false);


        // binding variable id 10 with the item layouts of each list
        wordPages = ItemBinding.of(10, 0x7f0c01fd);

        wordItems = new ObservableArrayList<>();

        historyPages = ItemBinding.of(10, 0x7f0c020c);

        historyItems = new ObservableArrayList<>();


        clearDialogEvent = new SingleLiveEvent<>();
        clearHistoryEvent = new SingleLiveEvent<>();
        blockListEvent = new SingleLiveEvent<>();
        hideKeyboardEvent = new SingleLiveEvent<>();
        searchEvent = new SingleLiveEvent<>();
        searchSubmittedEvent = new SingleLiveEvent<>();
        historyEvent = new SingleLiveEvent<>();


        // The lambdas call their methods only when run, so creating this command after the events
        // is fine; what matters is that every event is non-null before the view can trigger any
        // command.
        cancelClearCommand = new BindingCommand<>(() -> {

            hideClearDialog();

        });


    }

    private void hideKeyboard() {
        hideKeyboardEvent.call();
    }

    private void showClearDialog() {
        // postValue may be called from any thread and delivers later on the main thread, whereas
        // the submit paths use setValue, which must run on the main thread.
        clearDialogEvent.postValue(true);
    }


    private void hideClearDialog() {
        clearDialogEvent.postValue(false);
    }


    private void notifyClearHistory() {
        clearHistoryEvent.postValue(true);
    }


    /**
     * Closes the screen.
     */
    private void close() {

        finish();

    }


    private void submitSearch() {
        // While the label still holds its initial text the button acts as a close. Example: label
        // unchanged and input "cats" finishes the screen without searching; any other label with
        // input "cats" submits "cats".
        if (cancelText.get().equals("取消")) {
            finish();
        } else {
            if (!StringUtils.isEmpty(inputText.get())) {
                // keywordText is set before any event fires, so it already holds the query when
                // observers receive the events.
                keywordText.set(inputText.get());
                hideKeyboardEvent.call();
                // searchEvent and historyEvent carry the same text, and the payload-less
                // searchSubmittedEvent comes last.
                searchEvent.setValue(inputText.get());
                historyEvent.setValue(inputText.get());
                searchSubmittedEvent.call();
            }
        }

    }

    /**
     * Runs the same steps as the submit branch of submitSearch but skips the label check, and it
     * reads inputText rather than any history item's own text.
     */
    private void submitHistoryKeyword() {
        if (!StringUtils.isEmpty(inputText.get())) {
            keywordText.set(inputText.get());
            hideKeyboardEvent.call();
            searchEvent.setValue(inputText.get());
            historyEvent.setValue(inputText.get());
            searchSubmittedEvent.call();
        }

    }

    /**
     * A non-empty keyword changes nothing. Only clearing the input resets state, e.g. "" hides the
     * result, shows the placeholder and empties keywordText.
     */
    private void resetSearch(String keyword) {
        //判断是否为空字符串
        if (StringUtils.isEmpty(keyword)) {
            //重置上次结果
            showResult.set(false);
            showPlaceholder.set(true);
            keywordText.set("");
        }
    }


    public void requestSearchWords(String keyword) {
        // The request parameters are sent as a map with a single "kw" entry.
        Map<String, Object> map = new HashMap<>();
        map.put("kw", keyword);
        ApiClient.getInstance()
                .getWordsSuggest(map)
                .subscribe(new SimpleDataSubscriber<ZdzWordsResp>() {
                    @Override
                    public Class<ZdzWordsResp> getDataClass() {
                        return ZdzWordsResp.class;
                    }


                    @Override
                    public void onData(ZdzWordsResp zdzWordsResp) {
                        super.onData(zdzWordsResp);

                        // Suggestions replace the entries in historyItems, so each reply shows
                        // only its own results. showHistory goes true only
                        // when the reply has no suggestions.
                        if (zdzWordsResp.getResult() != null && zdzWordsResp.getResult().size() > 0) {
                            showHistory.set(false);
                            historyItems.clear();
                            for (int i = 0; i < zdzWordsResp.getResult().size(); i++) {
                                // Each item gets the suggestion title plus the keyword that
                                // started this request, not the current input, so a late reply
                                // keeps the keyword it was asked for.
                                SearchHistoryItem itemViewModel = new SearchHistoryItem(ZdzSearchVideoViewModel.this, zdzWordsResp.getResult().get(i).getTitle(), keyword);
                                historyItems.add(itemViewModel);
                            }
                        } else {
                            // An empty or null result leaves the previous historyItems in place
                            // while showHistory turns true.
                            showHistory.set(true);
                        }
                    }
                });
    }

    public void refreshHistory(boolean isRefresh) {

        if (isRefresh) {
            // The cache is read before the network call so that cached entries can be shown at
            // once.
            List<ZdzBlockBean> b = CacheHelper.getList(BaseApp.getInstance(), ZdzBlockBean.class);

            if (b.size() > 0) {
                this.blockListEvent.setValue(b);
            }


            ApiClient.getInstance()
                    .getHotRankData()
                    .subscribe(new SimpleDataSubscriber<ZdzBlockResp>() {
                        @Override
                        public Class<ZdzBlockResp> getDataClass() {
                            return ZdzBlockResp.class;
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }

                        @Override
                        public void onData(ZdzBlockResp t) {

                            super.onData(t);
                            // Example: the cache holds 3 blocks, so they were emitted immediately;
                            // this reply is saved but not emitted and appears on the next refresh.
                            // With an empty cache the reply is both saved and emitted.
                            if (t.getResult().size() > 0) {
                                CacheHelper.save(BaseApp.getInstance(), t.getResult());
                                // only push the fresh list when nothing was shown from the cache
                                if (b.size() <= 0) {
                                    blockListEvent.setValue(t.getResult());
                                }
                            }
                        }
                    });
        } else {
            // The non-refresh path makes no network call and reads cached words only.
            List<ZdzWordsResp.WordBean> t = CacheHelper.getList(BaseApp.getInstance(), ZdzWordsResp.WordBean.class);

            if (t.size() > 0) {
                // The clear happens only when the cache is non-empty, so an empty cache leaves the
                // existing wordItems untouched.
                wordItems.clear();
                for (ZdzWordsResp.WordBean word : t) {
                    WordsViewModel item = new WordsViewModel(ZdzSearchVideoViewModel.this, word);
                    wordItems.add(item);
                }
            }
        }

    }


}
