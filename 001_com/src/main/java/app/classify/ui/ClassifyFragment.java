/*
 * Shows a single channel list under a top bar, with a rotating strip of hot words above it.
 * initData pads the bar, adds the child fragment and observes the view model's word list. It then
 * asks the view model to load words and wires two click handlers. When the list arrives,
 * showHotWords fills the flipper with one TextView per word and tags each view with its bean, so a
 * click can map the shown view back to its word.
 */
package app.classify.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import mvvm.base.BaseFragment;
import app.binding.ClassifyBinding;
import ui.lookchannel.LookChannelFragment;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzclassify.ZdzClassifyRankVM;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchActivity;
import com.garvinex.zdzbeans.ZdzWordsResp;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment<ClassifyBinding, ZdzClassifyRankVM> {

    /**
     * Child fragments handed to FragmentUtils.add; the list holds only the channel fragment
     * created with 0.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fg_classify;
    }

    @Override
    public void initData() {

        // Top padding equal to the value from BarUtils.getStatusBarHeight() keeps the bar clear of the area above it.
        binding.topBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        fragments.add(LookChannelFragment.newInstance(0));


        // Every fragment in the list is added into the container, and the one at index 0 is shown.
        FragmentUtils.add(getChildFragmentManager(), fragments, binding.fragmentContainer.getId(), 0);
        // The observer is tied to the view lifecycle and is removed when the view is destroyed.
        viewModel.wordList.observe(getViewLifecycleOwner(), list -> {
            showHotWords(list);
        });

        viewModel.loadWords();


        binding.hotWordBar.setOnClickListener(v -> onHotWordClick(v));
        binding.hotWordFlipper.setOnClickListener(v -> openSearch(v));

    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ZdzClassifyRankVM initViewModel() {
        return super.initViewModel();
    }

    /**
     * Builds the views from the current value of viewModel.wordList. Each TextView keeps its
     * WordBean as its tag so onHotWordClick can read it back.
     */
    private void showHotWords(List list) {
        List<ZdzWordsResp.WordBean> actions = viewModel.wordList.getValue();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.zdz_it_hot_word, null);
            textView.setText(actions.get(i).getTitle());
            //设置 Tag，点击时取出对应词条
            textView.setTag(actions.get(i));
            views.add(textView);
        }
        binding.hotWordFlipper.setViews(views);
    }

    private void onHotWordClick(View v) {
        if (binding.hotWordFlipper.getChildCount() > 0) {
            // The displayed child's tag is the bean set in showHotWords. With three words and the
            // second one showing, getDisplayedChild() is 1, so the detail screen opens with that
            // second word's id.
            ZdzWordsResp.WordBean tag = (ZdzWordsResp.WordBean) ((TextView) binding.hotWordFlipper.getChildAt(binding.hotWordFlipper.getDisplayedChild())).getTag();

            ZdzDetailActivity.invoke(getContext(),tag.getId());

        }else {
            // With no words loaded, a tap on the bar opens the search screen instead.
            startActivity(new Intent(getActivity(),ZdzSearchActivity.class));
        }

    }

    private void openSearch(View v) {
        startActivity(new Intent(getActivity(),ZdzSearchActivity.class));
    }

}
