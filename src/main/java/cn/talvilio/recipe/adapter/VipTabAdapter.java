/*
 * Supplies the two member-page tabs to a ViewPager. setTitles must be called before any page
 * exists, because getCount reads the title list. Each title is matched against the navigation
 * constants to decide which fragment to build, and that title is also passed to the fragment as
 * the "name" argument.
 */
package cn.talvilio.recipe.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.frament.member.LeftFragment;
import cn.talvilio.recipe.frament.member.RightFragment;

import java.util.ArrayList;
import java.util.List;

public class VipTabAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so the pager shows no pages until setTitles fills it.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * These hold the most recently created fragment of each kind; getItem overwrites them on each
     * call.
     */
    private LeftFragment leftFragment;
    private RightFragment rightFragment;

    public VipTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", titles.get(position));
        // Matching is by exact title text: "VIP特权" yields LeftFragment and "用户反馈" yields
        // RightFragment.
        if (Constants.navigation.TYPE_VIP_LEFT.equals(titles.get(position))) {
            leftFragment = new LeftFragment();
            leftFragment.setArguments(bundle);
            return leftFragment;
        } else if (Constants.navigation.TYPE_VIP_RIGHT.equals(titles.get(position))) {
            rightFragment = new RightFragment();
            rightFragment.setArguments(bundle);
            return rightFragment;
        } else {
            // Any other title yields no fragment.
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        if (title == null) {
            title = "";
        } else if (title.length() > 15) {
            title = title.substring(0, 15) + "...";
        }
        return title;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen. notifyDataSetChanged then makes the pager re-read getCount.
     */
    public void setTitles(List<String> data) {
        titles.clear();
        titles.addAll(data);
        notifyDataSetChanged();
    }


}
