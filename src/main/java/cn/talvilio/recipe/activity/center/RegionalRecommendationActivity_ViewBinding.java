/*
 * Looks up the title bar and switch image under a root view and writes them into the activity's
 * public fields, then nulls them on unbind. The one-argument constructor uses the window's decor
 * view as that root. A second unbind call throws IllegalStateException.
 */
package cn.talvilio.recipe.activity.center;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.widgets.TitleBarView;

public class RegionalRecommendationActivity_ViewBinding implements Unbinder {
  private RegionalRecommendationActivity target;

  @UiThread
  public RegionalRecommendationActivity_ViewBinding(RegionalRecommendationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionalRecommendationActivity_ViewBinding(RegionalRecommendationActivity target,
      View source) {
    this.target = target;

    // If either id is absent or has an unexpected type, the lookup fails with an error naming the
    // field.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionalRecommendationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above reject any repeated unbind.
    this.target = null;

    target.titleBarView = null;
    target.ivSwitch = null;
  }
}
