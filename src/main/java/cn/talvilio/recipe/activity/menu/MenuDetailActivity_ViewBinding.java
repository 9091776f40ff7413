/*
 * Fills MenuDetailActivity's view fields from a layout and sends taps on the back, share and
 * collect buttons to the activity's onViewClicked. The constructor finds each view by id and
 * writes it straight into the activity's fields. The three tappable views are also kept here so
 * unbind can remove their listeners. unbind nulls the activity's fields and then this object's own
 * references, and the activity field doubles as the marker that unbinding has happened.
 */
package cn.talvilio.recipe.activity.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.talvilio.recipe.R;

/**
 * Binds the recipe detail views and routes the back, share and collect clicks to onViewClicked;
 * a second unbind() throws.
 */
public class MenuDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which checks it first to detect a repeat call.
     */
    private MenuDetailActivity activity;

    // The three click targets are kept so unbind can detach their listeners.
    private View backView;

    private View shareView;

    private View collectView;

    @UiThread
    public MenuDetailActivity_ViewBinding(MenuDetailActivity activity) {
        // Uses the window's decor view as the root, so the lookups search everything the activity
        // shows.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MenuDetailActivity_ViewBinding(final MenuDetailActivity activity, View source) {
        this.activity = activity;

        // One debouncing listener serves all three views; onViewClicked tells them apart by id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        };
        // findRequiredView throws with this description if the id is missing from the layout, and
        // castView throws if the view is not the given type, so renaming a layout id breaks
        // construction.
        backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView.setOnClickListener(listener);
        shareView = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        activity.ivShare = Utils.castView(shareView, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView.setOnClickListener(listener);
        collectView = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        activity.ivCollect = Utils.castView(collectView, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        collectView.setOnClickListener(listener);

        // The remaining views take no clicks and are looked up and type-checked in one step; any
        // missing or wrongly typed view stops construction with an exception.
        activity.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_menu_icon, "field 'ivImage'", ImageView.class);
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        activity.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        activity.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        activity.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        activity.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
        activity.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
        activity.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        activity.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_list, "field 'mRecyclerViewList'", RecyclerView.class);
        activity.mRecyclerViewPractice = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_practice, "field 'mRecyclerViewPractice'", RecyclerView.class);
        activity.mFrameLayoutAd = Utils.findRequiredViewAsType(source, R.id.mFrameLayout_ad, "field 'mFrameLayoutAd'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MenuDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are wiped, so a second call hits the check above even if this
        // one is still running.
        this.activity = null;

        activity.ivBack = null;
        activity.ivShare = null;
        activity.ivCollect = null;
        activity.ivImage = null;
        activity.tvName = null;
        activity.tvLook = null;
        activity.tvCollect = null;
        activity.tvDescribe = null;
        activity.tvType1 = null;
        activity.tvType2 = null;
        activity.tvType3 = null;
        activity.tvTime = null;
        activity.mRecyclerViewList = null;
        activity.mRecyclerViewPractice = null;
        activity.mFrameLayoutAd = null;

        // The shared listener captures the activity, so it is removed from each view so the views
        // no longer reach the activity through it.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
