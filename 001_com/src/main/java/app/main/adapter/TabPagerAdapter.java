/*
 * Serves a ViewPager fragment pages and their titles from two lists it holds by reference. Each
 * setter calls notifyDataSetChanged, and because getItemPosition always answers POSITION_NONE,
 * every notify makes the pager destroy its current pages and ask getItem for them again. reset is
 * the step before a whole new set: it removes the old fragments from the fragment manager and
 * detaches the adapter from the pager.
 */
package app.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles. It holds the list it is given, not a copy.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    private List<? extends Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging behaviour, in which pages are told
        // through setUserVisibleHint when they become the one shown.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        fragmentManager = fm;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /** Takes the pages shown so far out of the pager, before a new set is given. */
    public void reset(ViewPager viewPager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Only fragments that are currently added can be removed, so pages the pager never
            // created or has already destroyed are skipped.
            if (fragment.isAdded()) transaction.remove(fragment);
        }
        // Committing now, rather than later, makes the removals finish before the adapter is
        // detached on the next line, so the old fragments are gone before a new set arrives.
        transaction.commitNowAllowingStateLoss();
        viewPager.setAdapter(null);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so setFragments and setTitles rebuild all
        // pages instead of reusing ones that already exist.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, the extra pages get a null title instead of
        // an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
