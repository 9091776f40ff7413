/*
 * Wires CollectHomeFragment's tab layout, pager and edit text from its root view at construction.
 * It keeps both clickable views in fields so that unbind can detach their listeners. Both
 * listeners call the same onViewClicked, which tells the two buttons apart by view id.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds CollectHomeFragment's tabs, pager and the edit and search clicks; a second unbind()
 * throws.
 */
public class CollectHomeFragment_ViewBinding implements Unbinder {
  private CollectHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the search view has no field on the
   * fragment, so ivSearchView is its only reference here.
   */
  private View tvEditView;

  private View ivSearchView;

  @UiThread
  public CollectHomeFragment_ViewBinding(final CollectHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one is
    // handled, so a quick double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_search is looked up as a plain View because it is bound only to the click method, not to
    // a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvEdit = null;

    // The listeners capture the fragment, so they are removed before the references are dropped;
    // otherwise the views would keep the fragment reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
