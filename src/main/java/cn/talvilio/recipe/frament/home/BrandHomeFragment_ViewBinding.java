/*
 * Fills BrandHomeFragment's view fields from a given root view and forwards taps on five of them
 * to the fragment's onViewClicked. Each tappable view gets its own debouncing listener and is also
 * kept in a field here so unbind can detach it. unbind first clears the fragment's fields, then
 * removes and drops the five listeners, and the target field serves as the marker that unbinding
 * has happened. The only constructor takes the root explicitly, so the caller must pass the
 * fragment's inflated view.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.widgets.RatioRelativeView;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 绑定 BrandHomeFragment 的控件与五个点击事件，unbind() 时清除；只能解绑一次
 */
public class BrandHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it first to reject a second call.
   */
  private BrandHomeFragment target;

  // 保存点击控件，解绑时移除监听
  private View ivBrandClassifyView;

  private View ivVipView;

  private View ivShareView;

  private View tvSearchView;

  private View rlMoreView;

  @UiThread
  public BrandHomeFragment_ViewBinding(final BrandHomeFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each tappable view before it is stored in its own field.
    View view;
    // Each required lookup throws with its description if the id is missing from the layout, so
    // these ids must stay in the fragment's layout.
    target.mRecyclerViewClassify = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_classify, "field 'mRecyclerViewClassify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_brand_classify, "field 'ivBrandClassify' and method 'onViewClicked'");
    target.ivBrandClassify = Utils.castView(view, R.id.iv_brand_classify, "field 'ivBrandClassify'", ImageView.class);
    ivBrandClassifyView = view;
    // Each anonymous listener captures target, which is why unbind must remove it; the debouncing
    // base class filters out rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_hot, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.mConvenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    // castView fails unless the view in the layout really is a RatioRelativeView.
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RatioRelativeView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // onViewClicked receives the tapped view itself, so the fragment tells the five sources apart
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRitht = Utils.findRequiredViewAsType(source, R.id.ll_ritht, "field 'llRitht'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are wiped, so any later call throws right away.
    this.target = null;

    target.mRecyclerViewClassify = null;
    target.ivBrandClassify = null;
    target.mRecyclerViewHot = null;
    target.mConvenientBanner = null;
    target.layoutBanner = null;
    target.ivVip = null;
    target.ivShare = null;
    target.nestedscrollview = null;
    target.rlError = null;
    target.ivError = null;
    target.tvError = null;
    target.tvSearch = null;
    target.llRitht = null;
    target.rlMore = null;

    // These five fields are always set, because the constructor either assigns all of them or
    // throws before returning.
    ivBrandClassifyView.setOnClickListener(null);
    ivBrandClassifyView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
