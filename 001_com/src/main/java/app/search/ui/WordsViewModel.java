/*
 * Item view model for one hot-word chip; a tap copies the word's title into the search screen's
 * input and runs its history search command.
 */
package app.search.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchVideoViewModel;
import com.garvinex.zdzbeans.ZdzWordsResp;

import mvvm.base.ItemViewModel;

/**
 * One hot word of the search screen; a tap searches its title.
 */
public class WordsViewModel extends ItemViewModel<ZdzSearchVideoViewModel> {
    /**
     * The word this chip shows; its title is the text a tap puts in the input.
     */
    public ZdzWordsResp.WordBean wordBean;
    public Drawable drawableRight;

    public BindingCommand clickCommand = new BindingCommand(() -> {
        viewModel.inputText.set(wordBean.getTitle());
        viewModel.historySearchCommand.execute();
    });

    public WordsViewModel(@NonNull ZdzSearchVideoViewModel viewModel, ZdzWordsResp.WordBean wordBean) {
        super(viewModel);
        this.wordBean = wordBean;
    }
}
