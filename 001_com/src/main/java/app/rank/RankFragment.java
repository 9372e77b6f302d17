/*
 * Shows ranking channels as tabs above a rotating hot-word bar. initViewObservable starts the
 * loading GIF and asks the view model for blocks and words, while initData observes both lists.
 * Each block list rebuilds titles and fragments, with one RankFragment2 per block built from its
 * index, id and name. It then creates a new TabPagerAdapter and a MagicIndicator navigator bound
 * to the ViewPager. Hot words become TextViews tagged with their WordBean. The hot-word button
 * opens the detail page of the word on display, or search when there are none.
 */
package app.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvvm.base.BaseFragment;
import app.binding.RankBinding;
import app.main.adapter.TabPagerAdapter;

import com.bumptech.glide.Glide;
import com.violetele.zdvod.R;
import com.garvinex.ZdzScaleTransitionPagerTitleView;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzrank.ZdzRankViewModel;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchActivity;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzWordsResp;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class RankFragment extends BaseFragment<RankBinding, ZdzRankViewModel> {

    /**
     * A new adapter replaces this one on every block-list emission.
     */
    public TabPagerAdapter pagerAdapter = null;
    /**
     * fragments and titles are filled together, so each index pairs a tab title with its page. The
     * indicator adapter reads titles live.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fragment_rank_new;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        Glide.with(this).load(R.drawable.zz_gif_loading_1)
                .into(binding.loadingImage);

        viewModel.loadBlocks();
        viewModel.loadWords();

        binding.hotWordButton.setOnClickListener(v -> onHotWordClick(v));
        binding.hotWordsView.setOnClickListener(v -> openSearch(v));
    }

    public int getOffscreenLimit() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.blockList.observe(getViewLifecycleOwner(), list -> bindChannels(list));
        viewModel.wordList.observe(getViewLifecycleOwner(), list -> bindHotWords(list));
    }

    /**
     * Ignores its argument and reads the list from viewModel.blockList. Both lists are cleared
     * first, so each emission replaces the tabs instead of appending to them.
     */
    private void bindChannels(Object list) {
        titles.clear();
        fragments.clear();

        List<ZdzBlockBean> blockBeans = (List<ZdzBlockBean>) viewModel.blockList.getValue();
        for (int i = 0; i < blockBeans.size(); i++) {
            titles.add(blockBeans.get(i).getBlock_name());
            fragments.add(RankFragment2.newInstance(i, blockBeans.get(i).getBlock_id(), blockBeans.get(i).getBlock_name()));
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the block count, so every channel page stays alive; for example, 4
        // blocks give a limit of 4. ViewPager raises values below 1 to 1.
        binding.viewPager.setOffscreenPageLimit(blockBeans.size());

        // titles is already filled here, so getCount reports the right number of tabs when the
        // navigator is built.
        initIndicator();

        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        // The adapter is notified only after both lists are set, so pages and titles match.
        pagerAdapter.notifyDataSetChanged();
    }

    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Mode 2 is the library's exact-width mode, so the line uses the fixed 10dp width
                // below rather than the title's width.
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                // A 3dp radius is half the 6dp height, so both ends of the line are fully rounded.
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getColor(com.kc.openset.R.color.colorPrimary));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ZdzScaleTransitionPagerTitleView zdzScaleTransitionPagerTitleView = new ZdzScaleTransitionPagerTitleView(context);
                zdzScaleTransitionPagerTitleView.setText(titles.get(index));
                zdzScaleTransitionPagerTitleView.setTextSize(18);
                zdzScaleTransitionPagerTitleView.setNormalColor(getColor(R.color.common_h1));
                zdzScaleTransitionPagerTitleView.setSelectedColor(getColor(R.color.common_h0));
                // Tapping a title moves the pager to that index, and the ViewPagerHelper binding
                // then moves the indicator.
                zdzScaleTransitionPagerTitleView.setOnClickListener(view -> selectPage(index, view));

                return zdzScaleTransitionPagerTitleView;
            }

            private void selectPage(final int index, View view) {

                binding.viewPager.setCurrentItem(index);
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages also
        // updates the tabs.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    private void bindHotWords(List<ZdzWordsResp.WordBean> list) {
        // Reads the words from viewModel.wordList rather than the argument.
        List<ZdzWordsResp.WordBean> wordBeans = viewModel.wordList.getValue();

        List<View> views = new ArrayList<>();
        for (int i = 0; i < wordBeans.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.zdz_it_hot_word, null);
            textView.setText(wordBeans.get(i).getTitle());
            // The tag carries the WordBean, which onHotWordClick reads back to get the id.
            textView.setTag(wordBeans.get(i));
            views.add(textView);
        }

        binding.hotWordsView.setViews(views);
    }

    private void onHotWordClick(View v) {
        if (binding.hotWordsView.getChildCount() > 0) {
            // The displayed child index selects the word currently shown. For example, if the
            // third word is visible, child 2's tag id opens the detail page.
            TextView textView = (TextView) binding.hotWordsView.getChildAt(binding.hotWordsView.getDisplayedChild());
            ZdzWordsResp.WordBean word = (ZdzWordsResp.WordBean) textView.getTag();
            ZdzDetailActivity.invoke(getContext(), word.getId());
        } else {
            // With no words loaded, the button falls back to search.
            Intent intent = new Intent(getActivity(), ZdzSearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Tapping the word bar itself always opens search, whichever word is shown.
     */
    private void openSearch(View v) {
        Intent intent = new Intent(getActivity(), ZdzSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public ZdzRankViewModel initViewModel() {
        return new ZdzRankViewModel(BaseApp.getInstance());
    }
}
