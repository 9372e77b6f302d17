/*
 * Builds the bindable fields of one search-result row from a ZdzVideosEntity and routes its taps
 * to the list view model's open events. The constructor works out the episode labels from the
 * total and writes that position back into the entity as comicPosition, which the click commands
 * and the parent's open events then read. Title, actors and director go through mark, which
 * colours each non-overlapping match of the search keyword.
 */
package app.search.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchContentListViewModel;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.violetele.zdvod.R;

import app.ads.AccountManager;
import mvvm.base.ItemViewModel;

/**
 * One search result: cover with its remarks, title, actors and director with the keyword marked,
 * score, intro, and for a series buttons for its last two episodes.
 */
public class VideoItemViewModel extends ItemViewModel<ZdzSearchContentListViewModel> {
    public ZdzVideosEntity entity;
    public ObservableField<String> cover = new ObservableField<>();
    public ObservableField<String> count = new ObservableField<>();
    public ObservableField<String> duration = new ObservableField<>();
    public ObservableField<SpannableString> title = new ObservableField<>();
    public ObservableField<String> summary = new ObservableField<>();
    public ObservableField<SpannableString> subtitle = new ObservableField<>();
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public ObservableField<String> type = new ObservableField<>();
    public ObservableField<SpannableString> label = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public Drawable iconDrawable;

    public BindingCommand itemClickCommand = new BindingCommand(() -> viewModel.openDetailEvent.setValue(entity));
    // the last episode (position comicPosition - 1)
    public BindingCommand durationClickCommand = new BindingCommand(() -> viewModel.openPreviousDetailEvent.setValue(entity));
    // the episode before it, when there is one
    public BindingCommand titleClickCommand = new BindingCommand(() -> {
        // This guard matches the empty second-episode label: with one episode there is no earlier
        // episode to open.
        if (entity.getComicPosition() > 1) viewModel.openSecondPreviousDetailEvent.setValue(entity);
    });

    public VideoItemViewModel(@NonNull ZdzSearchContentListViewModel viewModel, ZdzVideosEntity entity, String keyword) {
        super(viewModel);
        this.entity = entity;
        // Only type_pid 1 counts as a movie; any other value is shown as a series with episode
        // buttons.
        boolean movie = entity.getType_pid() == 1;
        // A total of 0 or less becomes 1, so the labels and the guard above never see position 0.
        // With total 12, duration reads 第12集 and type reads 第11集; with total 1, type stays empty.
        entity.setComicPosition(Math.max(entity.getTotal(), 1));
        cover.set(entity.getRemarks());
        count.set(entity.getScore());
        summary.set(entity.getIntro());
        title.set(mark(entity.getTitle(), keyword));
        subtitle.set(mark("主演：" + entity.getActor(), keyword));
        label.set(mark("导演：" + entity.getDirector(), keyword));
        // Movies get an empty name instead of the formatted subtitle.
        name.set(movie ? "" : AccountManager.INSTANCE.formatSubtitle(entity));
        duration.set(movie ? "立即播放" : "第" + entity.getComicPosition() + "集");
        type.set(movie || entity.getComicPosition() < 2 ? "" : "第" + (entity.getComicPosition() - 1) + "集");
        if (entity.getIcon_type() != 0) {
            // Icon type 1 uses tag_1 and any other non-zero type uses tag_2; with type 0 the
            // drawable stays null.
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), entity.getIcon_type() == 1
                    ? R.drawable.zdz_shape_video_tag_1 : R.drawable.zdz_shape_video_tag_2);
        }
    }

    /** The text with each place of the keyword in the highlight colour. */
    public static SpannableString mark(String text, String keyword) {
        // A null text is shown as an empty string, so callers may pass missing fields.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // This early return also keeps the loop from spinning: with an empty keyword, indexOf
        // would return the same index each time and i would never advance.
        if (keyword == null || keyword.isEmpty()) return span;
        // The next search starts after the current match, so matches never overlap: in "aaa", the
        // keyword "aa" is marked only at 0 to 2.
        for (int i = span.toString().indexOf(keyword); i >= 0; i = span.toString().indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(0xFFF31587), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
