/*
 * Binds the recycler view, refresh layout and title bar of ClassifyActivity's layout into its
 * public fields, and clears them again on unbind. Utils.findRequiredViewAsType looks each id up
 * under source and casts it, throwing when the view is missing or of the wrong type.
 */
package cn.talvilio.recipe.activity.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity activity;

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity activity) {
        // Without an explicit root, the whole window's decor view is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity activity, View source) {
        this.activity = activity;

        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyActivity activity = this.activity;
        // A cleared activity reference marks a finished unbind, so a second call throws instead of
        // running twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRecyclerView = null;
        activity.mRefreshLayout = null;
        activity.titleBar = null;
    }
}
