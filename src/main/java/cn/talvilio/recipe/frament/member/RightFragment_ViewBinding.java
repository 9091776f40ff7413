/*
 * Points a RightFragment's mWebView field at the web_right WebView in the given layout, failing if
 * it is absent, and nulls the field again on unbind.
 */
package cn.talvilio.recipe.frament.member;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

public class RightFragment_ViewBinding implements Unbinder {
  private RightFragment target;

  @UiThread
  public RightFragment_ViewBinding(RightFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_right, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
