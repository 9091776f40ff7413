/*
 * Pager adapter that pairs each tab title with the fragment at the same index. The page count
 * comes from titles, so both lists must have the same length and order.
 */
package cn.talvilio.recipe.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talvilio.recipe.frament.BaseFragment;

import java.util.List;

public class CollectTabAdapter extends FragmentPagerAdapter {
    private List<String>              titles;
    private List<BaseFragment>        fragments;

    public CollectTabAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
    @Override
    public int getCount() {
        // If fragments is shorter than titles, getItem throws IndexOutOfBoundsException for the
        // extra positions.
        return titles.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
