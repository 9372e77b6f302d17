/*
 * Wraps one collected video as a list row. The constructor stores the parent view model and the
 * bean, then fills the row's icon, score and subtitle from the bean's type_pid. The two binding
 * commands either toggle selection while in edit mode or open the video's detail when not editing.
 * Selection state is shared with the parent through its selectedItems list and its selectAllLabel
 * text.
 */
package app.collection.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.utils.StringUtils;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionViewModel;
import com.garvinex.zdzbeans.ZdzVideoCollectionBean;
import com.garvinex.zdzutils.ZdzAppUtils;

public class CollectionItemViewModel extends ItemViewModel<ZdzCollectionViewModel> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public Drawable typeIcon;
    public ObservableField<SpannableString> scoreText = new ObservableField<>();

    /**
     * Starts false, so the first toggle selects the row; it only changes while the parent is in
     * edit mode.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(false);

    public ZdzCollectionViewModel viewModel;

    public BindingCommand<Object> selectCommand = new BindingCommand<>(this::toggleSelected);
    public BindingCommand<Object> clickCommand = new BindingCommand<>(this::playVideo);
    public ZdzVideoCollectionBean bean;

    public CollectionItemViewModel(@NonNull ZdzCollectionViewModel viewModel, ZdzVideoCollectionBean bean) {
        super(viewModel);
        this.viewModel = viewModel;
        this.bean = bean;
        refreshInfo();
    }

    /**
     * When every parent item is selected, the label switches to the deselect-all text, and
     * deselecting any row resets it to select-all. For example, with 3 items and 2 already
     * selected, selecting the third makes both sizes 3 and flips the label.
     */
    private void toggleSelected() {
        if (Boolean.TRUE.equals(viewModel.editMode.get())) {
            selected.set(!selected.get());
            if (selected.get()) {
                viewModel.selectedItems.add(this);
                if (viewModel.items.size() == viewModel.selectedItems.size()) {
                    viewModel.selectAllLabel.set("取消全选");
                }
            } else {
                viewModel.selectedItems.remove(this);
                viewModel.selectAllLabel.set("全选");
            }
        }
    }

    private void playVideo() {
        if (!viewModel.editMode.get()) {
            viewModel.openDetail(bean.getVod_id());
        }
    }

    public String getVodIdString() {
        return String.valueOf(bean.getVod_id());
    }

    /**
     * The icon and the text are chosen in two separate passes over type_pid. An unknown type
     * leaves typeIcon unchanged and falls into the last branch, which shows the serial update
     * text. Type 1 sets only the score, and only when one is present, never the subtitle. Types 2
     * and 4 show the total with the finished suffix when vod_isend is 1, otherwise the serial.
     */
    public void refreshInfo() {
        int typePid = bean.getType_pid();
        if (typePid == 1) {
            typeIcon = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.icon_video_movie);
        } else if (typePid == 2) {
            typeIcon = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.icon_video_tv);
        } else if (typePid == 4) {
            typeIcon = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.icon_video_comic);
        } else if (typePid == 3) {
            typeIcon = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.icon_video_variety);
        }
        if (typePid == 1) {
            if (!StringUtils.isEmpty(bean.getScore())){
                scoreText.set(ZdzAppUtils.applyVersionSizeSpan(bean.getScore()));
            }
        } else if (typePid == 2 || typePid == 4) {
            if (bean.getVod_isend() == 1) {
                subtitle.set(bean.getTotal() + "集全");
            } else {
                subtitle.set("更新至" + bean.getSerial() + "集");
            }
        } else {
            subtitle.set("更新至" + bean.getSerial() + "集");
        }
    }
}
