/*
 * Looks up the collect fragment's views by id inside the source view and stores them in the
 * target's fields. It also routes clicks on the cancel and delete texts to the target's
 * onViewClicked through debouncing listeners. The constructor must run before the fragment touches
 * those fields. unbind reverses the work by nulling every bound field and detaching both
 * listeners, and it can succeed only once per binding.
 */
package cn.talvilio.recipe.frament.collect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, so a second unbind call throws.
   */
  private MyCollectFragment target;

  /**
   * Kept separately so unbind can still reach the view and remove its listener after
   * target.tvCancel has been nulled.
   */
  private View tvCancelView;

  private View tvDeleteView;

  @UiThread
  public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewCollect = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_collect, "field 'mRecyclerViewCollect'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is absent from the source view; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so the target
    // sees one onViewClicked per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollect = null;
    target.mRefreshLayout = null;
    target.tvCancel = null;
    target.mCheckBox = null;
    target.tvDelete = null;
    target.rlDelete = null;

    // Detaching the listeners removes the views' references to the anonymous classes that capture
    // target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
