package com.garvinex.zdzact.zdzvideodetail;

import adapters.binding.item.ItemLayoutBinding;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import app.invite.code.InviteCodeFragment;
import lib.app.ui.items.CommentItemViewModel;
import lib.app.ui.items.ImageViewModel;
import lib.app.widget.popup.MapListPopup;
import lib.app.widget.popup.MorePopup;
import lib.app.widget.popup.OptionsDialog;
import lib.app.widget.popup.SettingsDialog;
import lib.app.widget.popup.SharePopup;
import lib.app.widget.popup.episode.CoverEpisodePopup;
import lib.app.widget.popup.episode.EpisodePopup;
import lib.app.widget.popup.episode.SimpleEpisodePopup;
import lib.common.util.tools.SpHelper;
import lib.mvvm.base.BaseModel;
import lib.mvvm.binding.command.BindingCommand;
import lib.mvvm.bus.event.MutableLiveData2;
import lib.mvvm.utils.ToastUtils;
import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfo;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.List;

public class ZdzDetailViewModel extends BaseViewModel<BaseModel> {

    // UI数据
    public ObservableField<ZdzUserInfo> userInfo;
    public ObservableField<Boolean> isLoading2;
    public ObservableField<Integer> collectCount;
    public ObservableField<Integer> playCount;
    public boolean isFullscreen;

    // LiveData
    public MutableLiveData2<ZdzVideosEntity> videoEntity;
    public MutableLiveData2<View> viewEvent;
    public MutableLiveData2<Integer> countEvent;

    public int pageIndex;
    public String commentText;
    public int retryCount;

    public ObservableArrayList<CommentItemViewModel> commentItems;

    public ItemLayoutBinding<ImageViewModel> barrageItemBinding;

    // 收藏图标
    public ObservableField<Drawable> collectIcon;

    public ZdzDetailActivity activity;



    /**
     * Stores the view that the share, more, episode and map-list popups later anchor to. It must
     * be set before any of them is opened.
     */
    private void setAnchorView(View view) {
        viewEvent.setValue(view);
    }

    private void registerEvents() {
        startContainerActivity(InviteCodeFragment.class.getCanonicalName());
    }

    private void showSettingsPopup(View view) {
        // The dialog gets copies of the current retryCount and pageIndex. Changes made later are
        // not seen by an open dialog.
        new SettingsDialog(activity, retryCount, pageIndex).show();
    }

    private void showSharePopup(View view) {
        ZdzVideosEntity video = videoEntity.getValue();
        // This anchors to the view stored in viewEvent, not to the view passed in. The parameter
        // is not used here.
        new SharePopup(activity, video.getMap_list(),
                video.getCoverUrl(), video.getTitle(), playCount.get()).showAsDropDown(viewEvent.getValue());
    }

    private void showMorePopup(View view) {
        new MorePopup(activity, activity, videoEntity.getValue()).showAsDropDown(viewEvent.getValue());
    }

    private void showOptionsPopup(View view) {
        new OptionsDialog(activity, this, videoEntity.getValue()).show();
    }


    private void showFilmNotice(View view) {
        // If the notice key has never been stored, the text view is set to an empty string.
        String notice = SpHelper.getInstance().getString(ZdzSPKey.INSTANCE.getFilm_notice(), "");
        AccountManager.INSTANCE.showTip(notice, (TextView) view);
        // The fullscreen flag is set whenever the notice is shown, whatever the notice text was.
        isFullscreen = true;
    }



    private void showTypedPopup(View view) {
        ZdzVideosEntity videoEntity1 = videoEntity.getValue();
        List<ZdzVideoBean> currentList = videoEntity1.getMap_list();
        // the episode popup depends on the video's type
        if (videoEntity1.getType_pid() == 2 || videoEntity1.getType_pid() == 4) {
            new EpisodePopup(activity, activity, currentList,
                    playCount.get(), videoEntity1, this).showAsDropDown(viewEvent.getValue());
        } else if (videoEntity1.getType_pid() == 3) {
            new CoverEpisodePopup(activity, activity, currentList,
                    videoEntity1.getCoverUrl(), playCount.get(), videoEntity1, this).showAsDropDown(viewEvent.getValue());
        } else if (videoEntity1.getType_pid() == 1) {
            new SimpleEpisodePopup(activity, activity,
                    currentList, videoEntity1, this).showAsDropDown(viewEvent.getValue());
        }

    }

    private void showMapListPopup(View view) {
        new MapListPopup(activity,
                videoEntity.getValue().getMap_list(), playCount.get()).showAsDropDown(viewEvent.getValue());
    }

    /**
     * Despite its name, this only finishes the screen and loads nothing.
     */
    private void initData() {
        finish();
    }


    private void collectVideo() {
        // A login_type of 1 sends the user to the login screen and returns before the video is
        // read. Nothing is collected in that case.
        if (userInfo.get().getLogin_type() == 1) {
            startActivity(ZdzLoginActivity.class);
            return;
        }
        ZdzVideosEntity data = videoEntity.getValue();
        // Only an uncollected video (is_like 0) switches the icon and sends the collect request.
        // Collecting is one-way here, so removal happens elsewhere, as the toast says.
        if (videoEntity.getValue().is_like() == 0) {
            // collected-state icon
            collectIcon.set(ContextCompat.getDrawable(BaseApp.getInstance(), 0x7F080134));
            // Calls the overload that takes the video id and type_pid, not this no-argument
            // method.
            collectVideo(data.getId(), data.getType_pid());
        } else {
            ToastUtils.showShort("可在我的页面中取消收藏");
        }
    }

    /**
     * Static forwarder that passes all four arguments, in the same order, to onEpisodeSelected on
     * the given view model.
     */
    public static void dispatchUpdate(ZdzDetailViewModel resource, String videoModel, ZdzVideoBean moduleString, ZdzVideosEntity eq, int viewModel) {
        resource.onEpisodeSelected(videoModel, moduleString, eq, viewModel);
    }


    // 点击事件
    public BindingCommand<Object> onCollectClick;

    public BindingCommand<View> mapListCommand;

    @SuppressLint("MissingPermission")
    public BindingCommand<Object> initCommand;

    public BindingCommand<View> likeClickCommand;

}
