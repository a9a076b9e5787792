/*
 * Supplies a fragment pager from two parallel lists, where the fragment at each index is the page
 * and the string at the same index is that page's title.
 */
package me.selmero.news.rss;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RssFragmentAdapter extends FragmentPagerAdapter {

    private final List<RssFragment> mRssFragments;
    private final List<String> mTitles;

    public RssFragmentAdapter(FragmentManager fm, List<RssFragment> fragments, List<String> titles) {
        super(fm);
        mRssFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position){
        return mRssFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so the titles list must hold at least
        // as many entries or getPageTitle throws IndexOutOfBoundsException.
        return mRssFragments.size();
    }

}
