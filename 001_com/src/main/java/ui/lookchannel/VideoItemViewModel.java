/*
 * Prepares one video card for binding. The constructor sets every card field once from the video
 * entity: the score text, whether the paid badge and subtitle show, and the mark tag's visibility,
 * text colour and background. A tap passes the entity to the owning view model's onVideoItemClick.
 */
package ui.lookchannel;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import app.ads.AccountManager;
import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.utils.StringUtils;

import com.moqi.sdk.R;
import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzutils.ZdzAppUtils;

/**
 * 视频子项
 */
public class VideoItemViewModel extends ItemViewModel<ZdzLookChannelViewModel> {

    public ZdzVideosEntity video;
    public ObservableField<SpannableString>scoreText=new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<Drawable> tagBackground = new ObservableField<>();
    public ObservableField<Boolean> showTag = new ObservableField<>();
    public ObservableField<Integer> tagTextColor = new ObservableField<>();
    public ObservableField<Boolean> showPaid = new ObservableField<>();

    public BindingCommand clickCommand=new BindingCommand(this::onItemClick);

    public VideoItemViewModel(@NonNull  ZdzLookChannelViewModel viewModel, ZdzVideosEntity video) {
        super(viewModel);
        this.video=video;

        // An empty score leaves scoreText null, so no score span is built.
        if(!StringUtils.isEmpty(video.getScore())){
            scoreText.set(ZdzAppUtils.applyVersionSizeSpan(video.getScore()));
        }
        // type_pid 1 hides the paid badge and blanks the subtitle. Any other value shows the badge
        // and builds the subtitle with AccountManager.formatSubtitle.
        if(video.getType_pid()==1){
            showPaid.set(false);
            subtitle.set("");
        }else{
            showPaid.set(true);
            subtitle.set(AccountManager.INSTANCE.formatSubtitle(video));
        }
        if(!TextUtils.isEmpty(this.video.getMark())){
            showTag.set(true);
            // The checks run in order, so a mark containing both 热 and 新 gets style 1. Both of
            // these styles use white text.
            if (this.video.getMark().contains("热")){
                tagTextColor.set(ContextCompat.getColor(viewModel.getApplication(),R.color.white));
                tagBackground.set(ContextCompat.getDrawable(viewModel.getApplication(), com.violetele.zdvod.R.drawable.zdz_shape_video_tag_1));
            }else if(this.video.getMark().contains("新")){
                tagTextColor.set(ContextCompat.getColor(viewModel.getApplication(),R.color.white));
                tagBackground.set(ContextCompat.getDrawable(viewModel.getApplication(), com.violetele.zdvod.R.drawable.zdz_shape_video_tag_2));
            }else{
                // Any other non-empty mark gets style 3 with the app's _846643 colour. That colour
                // comes from com.violetele.zdvod.R, while the white above comes from
                // com.moqi.sdk.R.
                tagTextColor.set(ContextCompat.getColor(viewModel.getApplication(), com.violetele.zdvod.R.color._846643));
                tagBackground.set(ContextCompat.getDrawable(viewModel.getApplication(), com.violetele.zdvod.R.drawable.zdz_shape_video_tag_3));
            }
        }else{
            showTag.set(false);
        }

    }

    private void onItemClick() {
        viewModel.onVideoItemClick(video);
    }

}
