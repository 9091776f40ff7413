/*
 * Looks up the title bar and switch views by id and assigns them to the activity's public fields,
 * failing if either is missing or of the wrong type. unbind clears both fields and the target, and
 * may run only once.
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

public class AdvertisingFeedbackAndSettingActivity_ViewBinding implements Unbinder {
  private AdvertisingFeedbackAndSettingActivity target;

  @UiThread
  public AdvertisingFeedbackAndSettingActivity_ViewBinding(AdvertisingFeedbackAndSettingActivity target) {
    // With no explicit root, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingFeedbackAndSettingActivity_ViewBinding(AdvertisingFeedbackAndSettingActivity target,
      View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingFeedbackAndSettingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.ivSwitch = null;
  }
}
