/*
 * Attaches ExclusiveActivity's recycler view, refresh layout, back icon and two text views to its
 * public fields, and routes back-icon clicks to onViewClicked. Each id is looked up under source
 * and cast, and a missing or mistyped view throws at construction. unbind clears the fields,
 * detaches the click listener and drops both held references. A second unbind throws.
 */
package cn.talvilio.recipe.activity.menu;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExclusiveActivity_ViewBinding implements Unbinder {
    private ExclusiveActivity activity;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public ExclusiveActivity_ViewBinding(ExclusiveActivity activity) {
        // Searches the activity's whole decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ExclusiveActivity_ViewBinding(final ExclusiveActivity activity, View source) {
        this.activity = activity;

        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so rapid taps on back reach onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked();
            }
        });

        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExclusiveActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRecyclerView = null;
        activity.mRefreshLayout = null;
        activity.ivBack = null;
        activity.tvTitle = null;
        activity.tvDescribe = null;

        // Removing the listener stops the back view from calling into the activity after the
        // bindings are gone.
        backView.setOnClickListener(null);
        backView = null;
    }
}
