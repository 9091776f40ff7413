/*
 * Assigns the browsing-history fragment's recycler view and refresh layout from the source view by
 * id, and nulls both on unbind. No click listeners are bound. A second unbind throws because the
 * first one clears target.
 */
package cn.talvilio.recipe.frament.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecentlySeeFragment_ViewBinding implements Unbinder {
  private RecentlySeeFragment target;

  @UiThread
  public RecentlySeeFragment_ViewBinding(RecentlySeeFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw with a message naming the field.
    target.mRecyclerViewRecentlySee = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_recently_see, "field 'mRecyclerViewRecentlySee'", RecyclerView.class);
    target.srlRecentlySee = Utils.findRequiredViewAsType(source, R.id.srl_recently_see, "field 'srlRecentlySee'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlySeeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewRecentlySee = null;
    target.srlRecentlySee = null;
  }
}
