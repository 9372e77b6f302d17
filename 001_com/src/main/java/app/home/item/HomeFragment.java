/*
 * Home screen. It builds the top bar according to AccountManager's open-status switches. It then
 * fills a ViewPager of HomeItemFragment pages and a MagicIndicator tab strip from the nav
 * LiveData, and a hot-words view from the words LiveData. setupViews runs from onViewCreated; it
 * attaches observers tied to the view lifecycle, then calls loadWords and loadNavConf. Each nav
 * update rebuilds the pager adapter and the indicator, and an empty list shows a layout with a
 * retry button.
 */
package app.home.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AccountManager;
import app.ads.AppLog;
import app.ads.ImageLoader;

import com.violetele.zdvod.R;
import com.garvinex.ZdzScaleTransitionPagerTitleView;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivity;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchActivity;
import com.garvinex.zdzbeans.ZdzNavConf;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.ZdzWordsResp;
import com.garvinex.zdzwidgets.ZdzUpView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

public class HomeFragment extends HomeDataFragment implements View.OnClickListener {

    public ViewPager viewPager;
    public static boolean initialized = false;

    public ZdzUpView hotWordsView;

    public final void setupViews(View view) {

        // The whole top bar is hidden when AUDIT is open or SEARCH is closed; its click listeners
        // are set only in the other case, when it stays visible.
        if (AccountManager.INSTANCE.isOpen(ZdzOpenStatus.AUDIT) || !AccountManager.INSTANCE.isOpen(ZdzOpenStatus.SEARCH)) {
            view.findViewById(R.id.zdzlayoutTop).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.zdzivHomeSearch).setOnClickListener(this);
            view.findViewById(R.id.zdzupView).setOnClickListener(this);
            view.findViewById(R.id.zdzivDownload).setOnClickListener(this);
            view.findViewById(R.id.zdzivHomeHistory).setOnClickListener(this);
            // The topic image is loaded from the init bean's sys_conf only if its URL is
            // non-empty; with TOPIC closed, the topic view is removed from the layout.
            if (AccountManager.INSTANCE.isOpen(ZdzOpenStatus.TOPIC)) {
                view.findViewById(R.id.zdzivTopic).setOnClickListener(this);
                String topicBg = BaseApp.getInstance().getSysInitBean().getSys_conf().getHome_topic_img();
                if (!TextUtils.isEmpty(topicBg))
                    ImageLoader.INSTANCE.load(view.findViewById(R.id.zdzivTopic), topicBg);
            } else
                view.findViewById(R.id.zdzivTopic).setVisibility(View.GONE);
        }
        viewPager = view.findViewById(R.id.zdzHomeviewPager);
        // The observers are tied to the view lifecycle and are removed when the view is destroyed.
        navConfLiveData.observe(getViewLifecycleOwner(), listData -> showNavData(view, listData));
        wordsLiveData.observe(getViewLifecycleOwner(), listData -> showHotWords(view, listData));
        view.findViewById(R.id.zdztvbutton).setOnClickListener(view1 -> onRetryClick(view1));
        loadWords();
        loadNavConf();
    }

    private void showNavData(View view, List<ZdzNavConf> it) {
        try {
            List<ZdzNavConf> datas = navConfLiveData.getValue();
            // A new adapter is created on every update. It reads navConfLiveData on each call
            // rather than the list passed in, so the page count follows the LiveData's current
            // value.
            viewPager.setAdapter(new NavPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
            // Keeps every page alive by setting the offscreen limit to the page count. For an
            // empty list this passes 0, which ViewPager raises to its minimum of 1.
            viewPager.setOffscreenPageLimit(datas.size());
            bindNavIndicator(datas, view);

            if (datas.size() == 0) {
                view.findViewById(R.id.zdznoNetLayout).setVisibility(View.VISIBLE);
                TextView tipView = view.findViewById(R.id.tvAppTip);
                // The tip is posted on the view and shown one second after the empty layout
                // appears.
                view.postDelayed(() -> AccountManager.INSTANCE.showTip(AccountManager.INSTANCE.tipData, tipView), 1000);
            } else {
                view.findViewById(R.id.zdznoNetLayout).setVisibility(View.GONE);
            }
        } catch (Exception it2) {
            AppLog.error("=============>>> " + it2.getMessage());
        }
    }

    private void showHotWords(View view, List<ZdzWordsResp.WordBean> itData) {
        // Reads the current LiveData value. Each word becomes an inflated TextView that carries
        // its WordBean as the tag, which onClick reads back later.
        List<ZdzWordsResp.WordBean> rawDatas = wordsLiveData.getValue();
        List<View> viewLists = new ArrayList<>();
        for (int i = 0; i < rawDatas.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.zdz_it_hot_word, null);
            tv.setText(rawDatas.get(i).getTitle());
            tv.setTag(rawDatas.get(i));
            viewLists.add(tv);
        }
        // The view is looked up on each update and given the complete new set of word views.
        hotWordsView = view.findViewById(R.id.zdzupView);
        hotWordsView.setViews(viewLists);
    }

    private void onRetryClick(View view) {
        loadNavConf();
    }


    /**
     * Tab titles come from datas as captured when this is called, and a title click selects page
     * index in viewPager. ViewPagerHelper.bind keeps the indicator and the pager scrolling
     * together.
     */
    public final void bindNavIndicator(List<ZdzNavConf> datas, View view) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                // The Bezier indicator is given five fixed colors.
                indicator.setColors(Color.parseColor("#ff4a42"), Color.parseColor("#fcde64"), Color.parseColor("#73e8f4"),
                        Color.parseColor("#76b0ff"), Color.parseColor("#c683fe"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ZdzScaleTransitionPagerTitleView commonPagerTitleView = new ZdzScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(datas.get(index).getNav_name());
                // Titles use size 20 text; normal and selected colors are resolved through the
                // parent's resolveColor.
                commonPagerTitleView.setTextSize(20);
                commonPagerTitleView.setNormalColor(resolveColor(R.color.common_h1));
                commonPagerTitleView.setSelectedColor(resolveColor(R.color.common_h0));
                commonPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }
        });
        MagicIndicator magicIndicator = view.findViewById(R.id.magicIndicator);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            // The search icon opens the detail page of the word currently shown in the hot-words
            // view, or the search screen when no words are there.
            case R.id.zdzivHomeSearch:
                // hot words may not have arrived yet
                if (hotWordsView != null && hotWordsView.getChildCount() > 0) {
                    // The displayed child's tag holds its WordBean. For example, if the second of
                    // three words is showing, that word's id is passed to
                    // ZdzDetailActivity.invoke.
                    TextView tv = (TextView) hotWordsView.getChildAt(hotWordsView.getDisplayedChild());
                    ZdzWordsResp.WordBean wordBean = (ZdzWordsResp.WordBean) tv.getTag();
                    ZdzDetailActivity.invoke(getContext(), wordBean.getId());
                } else
                    startActivity(new Intent(getActivity(), ZdzSearchActivity.class));
                break;
            case R.id.zdzivHomeHistory:
                startActivity(new Intent(getActivity(), ZdzRecordActivity.class));
                break;
            // Tapping the hot-words view itself opens search, not the shown word's detail page.
            case R.id.zdzupView:
                startActivity(new Intent(getActivity(), ZdzSearchActivity.class));
                break;
            case R.id.zdzivDownload:
                startActivity(new Intent(getActivity(), ZdzDownloadActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds it to container itself;
        // all setup waits for onViewCreated.
        View view = inflater.inflate(R.layout.zdz_fg_home, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Builds one HomeItemFragment per nav entry and passes position, the nav id as channel_id and
     * the nav name as channel_name in its arguments. With BEHAVIOR_SET_USER_VISIBLE_HINT, pages
     * still receive setUserVisibleHint calls.
     */
    public class NavPagerAdapter extends FragmentStatePagerAdapter {

        public NavPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // The count is taken from the LiveData at each call, the same value showNavData used
            // to build the indicator.
            List<ZdzNavConf> datas = navConfLiveData.getValue();
            return datas.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            List<ZdzNavConf> datas = navConfLiveData.getValue();
            Fragment fragment = new HomeItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("channel_id", datas.get(position).getNav_id());
            bundle.putString("channel_name", datas.get(position).getNav_name());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
