package com.garvinex.zdzact.zdzvideodetail;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import framework.mvvm.base.BaseModel;
import framework.mvvm.binding.command.BindingCommand;
import framework.mvvm.bus.event.MutableLiveData2;
import framework.app.ui.items.CommentItemViewModel;
import framework.app.ui.items.ImageViewModel;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzBarrageBean;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import collections.binding.adapter.ItemLayoutBinding;
import java.util.List;

/**
 * View model for the video detail screen; all state is exposed as observable fields, live-data
 * events and binding commands for the layout to bind to.
 */
public class ZdzDetailViewModel extends BaseViewModel<BaseModel> {
    public ZdzDetailActivity activity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view model.
     */
    public Handler handler = new Handler();
    public int pageIndex = 0;
    public int retryCount = 0;
    /**
     * Every boolean and count field starts with a non-null value, so bindings read false, true,
     * zero or an empty string rather than null before data arrives.
     */
    public ObservableField<Boolean> isLiked = new ObservableField<>(false);
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> authorAvatar = new ObservableField<>("");
    public ObservableField<String> coverUrl = new ObservableField<>("");
    public ObservableField<String> authorName = new ObservableField<>("");
    public ObservableField<Boolean> isAdShown = new ObservableField<>(true);
    public ObservableField<Boolean> isCollected = new ObservableField<>(false);
    public ObservableField<Integer> collectCount = new ObservableField<>(0);
    /**
     * Starts empty, unlike the other fields, so bindings see null until an icon is set.
     */
    public ObservableField<Drawable> collectIcon = new ObservableField<>();
    public ObservableField<Boolean> isFullscreen = new ObservableField<>(false);
    public ObservableField<Boolean> isFavorite = new ObservableField<>(true);
    /**
     * Carries no payload; observers only react to the event firing.
     */
    public MutableLiveData2<Void> refreshEvent = new MutableLiveData2<>();
    public MutableLiveData2<Integer> indexEvent = new MutableLiveData2<>();
    public MutableLiveData2<Integer> countEvent = new MutableLiveData2<>();
    public MutableLiveData2<List<ZdzBarrageBean>> barrageEvent = new MutableLiveData2<>();
    public MutableLiveData2<ZdzVideosEntity> videoEntity = new MutableLiveData2<>();
    public ObservableField<ZdzUserInfo> userInfo = new ObservableField<>();
    /**
     * Starts null, unlike the other fields.
     */
    public ObservableField<Integer> playCount = new ObservableField<>();
    /**
     * Clicking simply reruns initData, so a reload goes through the same path as the first load.
     */
    public BindingCommand<Object> clickCommand = new BindingCommand<>(() -> initData());
    @SuppressLint("MissingPermission")
    public BindingCommand<Object> initCommand = new BindingCommand<>(() -> handleInitClick());
    public ObservableField<String> viewType = new ObservableField<>("view");
    public MutableLiveData2<View> viewEvent = new MutableLiveData2<>();
    public BindingCommand<View> shareClickCommand = new BindingCommand<>(view -> showSharePopup(view));
    public BindingCommand<View> optionsClickCommand = new BindingCommand<>(view -> showOptionsPopup(view));
    public ObservableArrayList<ImageViewModel> items = new ObservableArrayList<>();
    // every item uses variable id 10 and layout 0x7f0c0212
    public ItemLayoutBinding<ImageViewModel> itemBinding = ItemLayoutBinding.create((binding, position, item) -> {
        binding.bind(10, 0x7f0c0212);
    });
    public BindingCommand<View> typeClickCommand = new BindingCommand<>(view -> showTypedPopup(view));
    public ObservableArrayList<CommentItemViewModel> commentItems = new ObservableArrayList<>();
    // every comment item uses variable id 10 and layout 0x7f0c0213
    public ItemLayoutBinding<CommentItemViewModel> commentItemBinding = ItemLayoutBinding.create((binding, position, item) -> {
        binding.bind(10, 0x7f0c0213);
    });
    public BindingCommand<View> settingsClickCommand = new BindingCommand<>(view -> showSettingsPopup(view));
    public BindingCommand<View> noticeClickCommand = new BindingCommand<>(view -> showFilmNotice(view));
    public BindingCommand<View> moreClickCommand = new BindingCommand<>(view -> showMorePopup(view));
    public BindingCommand<Object> onPlayClick = new BindingCommand<>(() -> playVideo());
    public BindingCommand<Object> onCollectClick = new BindingCommand<>(() -> collectVideo());
    public BindingCommand<View> mapListCommand = new BindingCommand<>(view -> showMapListPopup(view));
    public boolean isPrepared = false;
    public BindingCommand<View> commentClickCommand = new BindingCommand<>(view -> showCommentPopup(view));
    /**
     * Starts empty, never null.
     */
    public String commentText = "";

    /**
     * Keeps a direct reference to the activity passed in, so this view model must not outlive that
     * activity.
     */
    public ZdzDetailViewModel(@NonNull Application application, ZdzDetailActivity activity) {
        super(application);
        this.activity = activity;
    }
}
