/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: a
 * RelativeLayout with a ViewPager of the holders' pages, a timer that turns the pages, and a row
 * of indicator images (id loPageTurningPoint). Only the members the app calls.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

import cn.talvilio.recipe.R;

/**
 * 轮播图：分页显示数据，按给定间隔自动翻到下一页（最后一页之后回到第一页），指示点标出当前页
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // Past the last page this jumps straight back to page 0 with a normal scroll,
                // where the real banner loops endlessly by default and so never shows that
                // backward jump.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, turningTime);
        }
    };

    /**
     * Only the inflation constructor exists here, and none of the real banner's XML attributes,
     * such as canLoop, are read.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setId(R.id.loPageTurningPoint);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * 每一页由 creator 新建的 Holder 建视图并填入 datas 中对应的数据
     */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator<? extends Holder<T>> creator, List<T> datas) {
        data = datas == null ? new ArrayList<T>() : datas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
        return this;
    }

    /**
     * 指示点图片：[0] 为其他页，[1] 为当前页
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        updateIndicator();
        return this;
    }

    /**
     * 每隔 autoTurningTime 毫秒翻一页；再次调用时按新的间隔重新计时
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        // The real banner also stops turning while a finger is down on it and restarts on release;
        // this stub keeps the timer running through touches.
        removeCallbacks(turnTask);
        postDelayed(turnTask, turningTime);
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void updateIndicator() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(5, 0, 5, 0);
            point.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            indicatorLayout.addView(point);
        }
    }
}
