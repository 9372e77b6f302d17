package com.garvinex.zdzact.zdzvideodetail;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import core.mvvm.data.DataRepository;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.MutableLiveData2;
import core.ui.video.item.CommentItemViewModel;
import core.ui.video.item.ImageViewModel;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzBarrageBean;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import adapters.binding.collection.ItemBinder;
import java.util.List;

/**
 * Every field is public and has no initializer here, so object fields stay null, ints start at
 * zero and booleans at false until code outside this declaration assigns them.
 */
public class ZdzDetailViewModel extends BaseViewModel<DataRepository> {
    /**
     * ObservableField.get() returns null until a value is set, so callers must check before
     * unboxing this or any other Boolean or Integer field.
     */
    public ObservableField<Boolean> isLoading;
    public MutableLiveData2<Void> refreshEvent;
    public ObservableField<Boolean> isLiked;
    public BindingCommand<Object> onPlayClick;
    /**
     * This suppression covers only the initCommand declaration below it, not the class or other
     * commands.
     */
    @SuppressLint("MissingPermission")
    public BindingCommand<Object> initCommand;
    public ObservableField<ZdzUserInfo> userInfo;
    public ObservableField<Integer> likeCount;
    public BindingCommand<Object> adClickCommand;
    public BindingCommand<Object> adCloseCommand;
    public ObservableField<String> title;
    public MutableLiveData2<View> viewEvent;
    public ObservableArrayList<ImageViewModel> imageItems;
    public ItemBinder<ImageViewModel> imageItemBinding;
    public ZdzDetailActivity activity;
    public ItemBinder<CommentItemViewModel> commentItemBinding;
    public BindingCommand<View> downloadClickCommand;
    public BindingCommand<View> favoriteClickCommand;
    public BindingCommand<View> likeClickCommand;
    /**
     * Starts at zero, so the first attempt counts as zero retries.
     */
    public int retryCount;
    public ObservableField<String> authorName;
    public ObservableField<String> authorAvatar;
    public ObservableField<String> coverUrl;
    public ObservableField<Boolean> isFavorite;
    public BindingCommand<View> onCommentClick;
    public ObservableArrayList<CommentItemViewModel> commentItems;
    public MutableLiveData2<List<ZdzBarrageBean>> barrageListEvent;
    public MutableLiveData2<ZdzVideosEntity> videoEntity;
    public ObservableField<Boolean> isLoading2;
    public ObservableField<String> durationText;
    public MutableLiveData2<Integer> progressEvent;
    public MutableLiveData2<Integer> countEvent;
    public BindingCommand<View> commentClickCommand;
    public String commentText;
    public BindingCommand<View> shareClickCommand;

    /**
     * 是否处于全屏状态
     */
    public boolean isFullscreen;

    public BindingCommand<View> backClickCommand;

    /**
     * 无弹幕标签点击命令
     */
    public BindingCommand<View> noBarrageClickCommand;

    public ObservableField<Boolean> isAdShown;
    public ObservableField<Integer> collectCount;
    public Handler handler;
    /**
     * Starts at zero, so any paging that reads it begins from index zero unless it is assigned
     * first.
     */
    public int pageIndex;
    public ObservableField<Drawable> collectIcon;
    public ObservableField<Boolean> isCollected;
}
