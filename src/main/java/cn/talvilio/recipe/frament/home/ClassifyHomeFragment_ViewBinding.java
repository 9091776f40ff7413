/*
 * At construction it fills the fragment's list field from the root view passed in. unbind reverses
 * that and drops its own reference to the fragment.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

/**
 * Binds ClassifyHomeFragment's list to the inflated layout and clears it again in unbind(); a
 * second unbind() throws.
 */
public class ClassifyHomeFragment_ViewBinding implements Unbinder {
  private ClassifyHomeFragment target;

  @UiThread
  public ClassifyHomeFragment_ViewBinding(ClassifyHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no view with this id or the view is
    // of another type, and names the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind hits the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
