package core.app.ui.search;

import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchVideoViewModel;

import app.search.ui.VideoItemViewModel;
import mvvm.base.ItemViewModel;

/**
 * One suggested title for the typed keyword, the keyword marked in it; a tap searches the title.
 */
public class SearchHistoryItem extends ItemViewModel<ZdzSearchVideoViewModel> {
    public String title;
    public SpannableString text;

    public BindingCommand clickCommand = new BindingCommand(() -> {
        viewModel.inputText.set(title);
        viewModel.historySearchCommand.execute();
    });

    public SearchHistoryItem(@NonNull ZdzSearchVideoViewModel viewModel, String title, String keyword) {
        super(viewModel);
        this.title = title;
        text = VideoItemViewModel.mark(title, keyword);
    }
}
