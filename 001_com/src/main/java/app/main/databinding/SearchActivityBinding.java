/*
 * Binds the search screen's views to a search view model by hand. The constructor finds each view
 * by id and adds a text watcher that copies every edit into inputText and passes it to
 * keywordCommand. executeBindings registers seven observables as local fields 0 to 6 and then
 * writes texts, click commands, visibilities and the two list adapters from the view model. A
 * change to one of those observables marks the binding dirty, and a rebind is requested, except
 * for inputText, which is applied at once. The dirty flag is read and written only while holding
 * the object's lock.
 */
package app.main.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.zdzact.zdzvideosearch.ZdzSearchVideoViewModel;
import com.google.android.material.tabs.TabLayout;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the search screen (variable 10): the input both ways, the search/cancel button, the
 * history header, the placeholder with history, hot words and the rank or feed ad, the
 * suggestions while typing and the result pages.
 */
public class SearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final TextView backView;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView clearView;
    @NonNull
    public final View historyHeader;
    @NonNull
    public final LinearLayout historyLayout;
    @NonNull
    public final View placeholderLayout;
    @NonNull
    public final RecyclerView wordList;
    @NonNull
    public final View adLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView innerAdImage;
    @NonNull
    public final View rankLayout;
    @NonNull
    public final TabLayout rankTabLayout;
    @NonNull
    public final ViewPager rankViewPager;
    @NonNull
    public final View resultLayout;
    @NonNull
    public final TabLayout searchTabLayout;
    @NonNull
    public final ViewPager searchViewPager;
    @NonNull
    public final RecyclerView suggestList;
    @Nullable
    public ZdzSearchVideoViewModel viewModel;
    /**
     * Starts true so that the first pass, requested in the constructor, counts as pending.
     */
    private boolean dirty = true;

    public SearchActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 observed fields: isLoading, showCancel, inputText, cancelText, showHistory, showResult, showPlaceholder
        super(bindingComponent, root, 7);
        searchEditText = root.findViewById(R.id.zdzetSearch);
        backView = root.findViewById(R.id.zdztvBack);
        cancelView = root.findViewById(R.id.zdztvCancel);
        clearView = root.findViewById(R.id.zdztvClear);
        historyHeader = root.findViewById(R.id.zdzllHistoryHeader);
        historyLayout = root.findViewById(R.id.zdzllHistory);
        placeholderLayout = root.findViewById(R.id.zdzllPlaceholder);
        wordList = root.findViewById(R.id.zdzrvWords);
        adLayout = root.findViewById(R.id.zdzllAd);
        adContainer = root.findViewById(R.id.zdzflAdContainer);
        innerAdImage = root.findViewById(R.id.zdzivInnerAd);
        rankLayout = root.findViewById(R.id.zdzllRank);
        rankTabLayout = root.findViewById(R.id.zdztlRank);
        rankViewPager = root.findViewById(R.id.zdzvpRank);
        resultLayout = root.findViewById(R.id.zdzllResult);
        searchTabLayout = root.findViewById(R.id.zdztlSearch);
        searchViewPager = root.findViewById(R.id.zdzvpSearch);
        suggestList = root.findViewById(R.id.zdzrvSuggest);
        // The watcher is in place before any view model is set, so it has to check for one before
        // it writes back.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) {
                    // The loop of text to inputText to text ends because
                    // TextViewBindingAdapter.setText leaves the edit text alone when its content
                    // is unchanged, so the watcher fires only for real edits.
                    viewModel.inputText.set(s.toString());
                    // Each change, typed or set from the view model, reaches keywordCommand with
                    // the full current text, including an empty string after clearing.
                    viewModel.keywordCommand.execute(s.toString());
                }
            }
        });
        setRootTag(root);
        // Requests the first binding pass; nothing shows until a view model is set, because
        // executeBindings returns early without one.
        invalidateAll();
    }

    public void setViewModel(@Nullable ZdzSearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 10 is taken; any other id is refused with false, which the data binding
        // framework reads as not handled.
        if (10 == variableId) {
            setViewModel((ZdzSearchVideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Local field 2 is inputText, since that is the index given to updateRegistration for it
        // below; the index and the count of 7 passed to super must stay in step with those
        // registrations.
        if (localFieldId == 2) {
            // The input reaches the edit text at once, so its text watchers have seen a chosen
            // keyword before the search that follows runs.
            executePendingBindings();
            // False means no rebind is requested, because executePendingBindings has just done the
            // work.
            return false;
        }
        // True makes the framework request a rebind, which runs on a later frame.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a field change that arrives during this
            // pass sets it again and is not lost.
            dirty = false;
        }
        ZdzSearchVideoViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registering again on each pass follows the current view model, so after setViewModel the
        // fields of the old model are no longer observed.
        updateRegistration(0, vm.isLoading);
        updateRegistration(1, vm.showCancel);
        updateRegistration(2, vm.inputText);
        updateRegistration(3, vm.cancelText);
        updateRegistration(4, vm.showHistory);
        updateRegistration(5, vm.showResult);
        updateRegistration(6, vm.showPlaceholder);
        TextViewBindingAdapter.setText(searchEditText, vm.inputText.get());
        TextViewBindingAdapter.setText(cancelView, vm.cancelText.get());
        BindingAdapters.bindCommand(backView, vm.closeCommand, false, null);
        BindingAdapters.bindCommand(cancelView, vm.searchClickCommand, false, null);
        BindingAdapters.bindCommand(clearView, vm.showClearDialogCommand, false, null);
        BindingAdapters.bindCommand(placeholderLayout, vm.hideKeyboardCommand, false, null);
        // safeUnbox turns a null Boolean into false, so a field with no value hides its view
        // instead of throwing.
        BindingAdapters.bindVisible(historyHeader, safeUnbox(vm.showCancel.get()));
        BindingAdapters.bindVisible(placeholderLayout, vm.showPlaceholder.get());
        BindingAdapters.bindVisible(resultLayout, vm.showResult.get());
        // the suggestions cover the placeholder while a keyword is typed and some came
        BindingAdapters.bindVisible(suggestList, vm.showPlaceholder.get() && safeUnbox(vm.isLoading.get())
                && !safeUnbox(vm.showHistory.get()));
        // The library's setAdapter takes the item binding, then the items; the nulls leave the
        // adapter, item ids, view holders and diffing to its defaults. The word list uses the word
        // fields and the suggestion list the history fields.
        BindingRecyclerViewAdapters.setAdapter(wordList, vm.wordPages, vm.wordItems, null, null, null, null);
        BindingRecyclerViewAdapters.setAdapter(suggestList, vm.historyPages, vm.historyItems, null, null, null, null);
    }
}
