/*
 * Binds the views of a VIPHomeFragment layout to the fragment's fields and wires its clicks, then
 * undoes both in unbind. The constructor looks up each required view in source by id, casts it to
 * the field's type, and hooks the two open-VIP views to the one onViewClicked method. unbind nulls
 * the fields, detaches those two listeners and may succeed only once per binding.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.widgets.RatioRelativeView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class VIPHomeFragment_ViewBinding implements Unbinder {
  private VIPHomeFragment target;

  /**
   * Kept so unbind can still reach the view after target.tvOpenVip has been nulled.
   */
  private View tvOpenVipView;

  private View ivOpenVipView;

  @UiThread
  public VIPHomeFragment_ViewBinding(final VIPHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    // Both open-VIP views call the same target.onViewClicked, so the fragment must tell them apart
    // by the clicked view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.mConvenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", RatioRelativeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onViewClicked'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    ivOpenVipView = view;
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
    VIPHomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenVip = null;
    target.mConvenientBanner = null;
    target.layoutBanner = null;
    target.mRecyclerView = null;
    target.ivOpenVip = null;

    // Removing the anonymous listeners drops their captured reference to the fragment.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
  }
}
