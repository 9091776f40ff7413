/*
 * Shows the signed-in user's saved recipes in a two-column grid with paging, an ad header and an
 * edit mode for deleting several entries at once. It talks to a presenter through HomeContract:
 * onResume, refresh and load-more ask for pages of the list, and setMyCollectList, setAdData,
 * deleteCollect and setErrorMessage receive the answers. collectList is the same list the adapter
 * shows, so each change to it is followed by notifyDataSetChanged. Edit mode is shared through the
 * UserModeConfig show flag and the visibility of the delete bar, which are set in several places
 * and reset on resume.
 */
package cn.talvilio.recipe.frament.collect;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.MyCollectAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.MyCollectEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.util.ObjectUtil;
import app.util.ToastUtils;
import app.util.UnlockDialogs;
import app.recipe.dialog.DeleteDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment implements OnItemClickListener, HomeContract.MyCollectView, OnRefreshLoadMoreListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.mRecyclerView_collect)
    public RecyclerView mRecyclerViewCollect;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mCheckBox)
    public CheckBox mCheckBox;
    @BindView(R.id.rl_delete)
    public RelativeLayout rlDelete;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    private MyCollectAdapter adapter;
    private HomeContract.Presenter presenter;
    /**
     * Passed to the adapter, which keeps this instance, so clearing or appending here changes what
     * the grid shows once the adapter is notified.
     */
    private List<MyCollectEntity> collectList = new ArrayList<>();
    private DeleteDialog deleteDialog = null;
    private List<Integer> selectedIds = new ArrayList<>();
    private View emptyView;
    private LinearLayout noDataLayout;
    private LinearLayout loginLayout;
    private TextView loginText;
    private TextView goCollectText;
    private View adView;
    private FrameLayout adFrameLayout;

    @Override
    public void initView() {
        // The instance is not kept here; the presenter field is filled only by setPresenter, and
        // every later presenter call depends on that.
        new HomePresenter(this);
        // Inflated without a parent; the adapter places it when the list is empty, and its two
        // parts switch between the no-data prompt and the login prompt.
        emptyView = View.inflate(getActivity(), R.layout.empty_collect, null);
        noDataLayout = emptyView.findViewById(R.id.ll_nodata);
        loginLayout = emptyView.findViewById(R.id.ll_login);
        loginText = emptyView.findViewById(R.id.tv_login);
        goCollectText = emptyView.findViewById(R.id.tv_go_collect);
        // Inflated once and added as a list header, so the ad sits above the grid; setAdData later
        // fills its frame.
        adView = View.inflate(getActivity(), R.layout.information_flow_ad, null);
        adFrameLayout = adView.findViewById(R.id.mFrameLayout_ad);

        mRecyclerViewCollect.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new MyCollectAdapter(R.layout.item_collect, collectList, getActivity());
        mRecyclerViewCollect.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(adView);
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // Rejects a null presenter at once instead of failing at the first request.
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume leaves edit mode and, when signed in, reloads from page 1. When signed out
        // it only switches the empty view to the login prompt and leaves the current list as it
        // was.
        rlDelete.setVisibility(View.GONE);
        UserModeConfig.getInstance().setShow(false);
        if (UserModeConfig.getInstance().isLogin()) {
            noDataLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            pageIndex = 1;
            presenter.getUserCollectLis(1, BaseResponse.RESULT_INIT);
        } else {
            noDataLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
        // VIP users get the ad view passed to the adapter's removeHeaderView call. The null checks guard a
        // resume that happens before initView.
        if (UserModeConfig.getInstance().isVipIsValid()) {
            if (adapter != null && adView != null) {
                adapter.removeHeaderView(adView);
            }
        }
    }

    @Override
    public void loadData() {
        // The listeners for the empty view's links are wired here, so they work only after the
        // first lazy load has run.
        presenter.getAdContent(Constants.AdContants.COLLECT_COLLECTION);

        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
            }
        });
        goCollectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // CLASSIFY_INDEX is forwarded to the host activity. Nothing happens when the
                    // host does not implement the listener.
                    listener.onFragmentInteraction(null, MainActivity.CLASSIFY_INDEX);
                }
            }
        });
    }

    @Override
    public void setAdData(List<AdContentEntity> adList, String type) {
        // An empty or null ad list is ignored, and so is any ad type other than the collection
        // slot.
        if (ObjectUtil.isEmpty(adList)) {
            return;
        }
        if (Constants.AdContants.COLLECT_COLLECTION.equals(type)) {
            new AdManagerHolder().loadAdAndShow(adList,adFrameLayout);
        }
    }

    @Override
    public void setMyCollectList(List<MyCollectEntity> list, boolean isHasMore,int resultType) {
        // Both spinners are stopped before anything else, whichever one started the request, and
        // even when the views are gone.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mRecyclerViewCollect == null || adapter == null) {
            return;
        }
        // More pages are offered only while the presenter reports that more exist.
        if (isHasMore) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // Initial and refresh results replace the list; load-more results append and advance
        // pageIndex. Example: at pageIndex 1, load more asks for page 2, and when it arrives
        // pageIndex becomes 2.
        if (resultType != BaseResponse.RESULT_MORE) {
            collectList.clear();
        } else {
            pageIndex++;
        }
        collectList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        // Stops both spinners so a failed request does not leave one running, then reports the
        // error through the base handler.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        handleError(errorMessage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.getUserCollectLis(1, BaseResponse.RESULT_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is asked for, so requests go 2, 3, and so on; pageIndex moves on only when
        // the page arrives. It is reset to 1 by refresh, resume and delete.
        presenter.getUserCollectLis(pageIndex + 1, BaseResponse.RESULT_MORE);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes collectList directly; the entry's recipe id and VIP flag are passed to
        // UnlockDialogs.
        UnlockDialogs.getInstance().openMenuDetail(getActivity(), collectList.get(position).getRecipe().getId(), collectList.get(position).getRecipe().getIsVip());
    }

    private void delete() {
        // Created once and reused; the callback is set again on each call.
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(getActivity());
        }
        deleteDialog.setCallback(new DeleteDialog.Listener() {
            @Override
            public void doCancel() {
                AppMobclickAgent.onEvent(getActivity(),"Delect_cancel");
                deleteDialog.dismiss();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void doConfirm() {
                AppMobclickAgent.onEvent(getActivity(),"Delect_determine");
                // Gathers ids of the selected entries into selectedIds, emptied first so ids of an
                // earlier delete are not sent again. Any failure while building the array is only
                // logged.
                selectedIds.clear();
                for (MyCollectEntity entity : collectList) {
                    if (entity.isSelect()) {
                        selectedIds.add(entity.getId());
                    }
                }
                try {
                    // Streams need API 24, hence the annotation. With nothing selected, an empty
                    // array is still sent to the presenter.
                    int[] ids = selectedIds.stream().mapToInt(Integer::intValue).toArray();
                    presenter.delUserCollectByIds(ids);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog closes whether or not the request was sent.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Called after a delete: leaves edit mode and reloads from page 1 as a refresh, which replaces
     * the list.
     */
    @Override
    public void deleteCollect() {
        rlDelete.setVisibility(View.GONE);
        UserModeConfig.getInstance().setShow(false);
        pageIndex = 1;
        presenter.getUserCollectLis(1, BaseResponse.RESULT_REFRESH);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box acts: every entry is marked selected. Unchecking leaves the
        // selections as they are.
        if (isChecked) {
            AppMobclickAgent.onEvent(getActivity(),"Mycollection_compile_all");
            for (MyCollectEntity entity : collectList) {
                entity.setSelect(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list only shows a toast, and signed-out users go to login instead of edit mode.
     * When signed in, the delete bar appears and the shared show flag is set before the grid is
     * redrawn.
     */
    public void enterEditMode() {
        if (ObjectUtil.isEmpty(collectList)) {
            ToastUtils.show("暂无收藏记录!");
            return;
        }
        if (UserModeConfig.getInstance().isLogin()) {
            AppMobclickAgent.onEvent(getActivity(),"Mycollection_compile");
            rlDelete.setVisibility(View.VISIBLE);
            if (ObjectUtil.isEmpty(collectList)) {
                return;
            }
            UserModeConfig.getInstance().setShow(true);
            adapter.notifyDataSetChanged();
        } else {
            LoginActivity.start(getActivity());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the delete dialog if it was ever created; the base class has already closed the
        // loading dialog.
        if(deleteDialog != null){
            deleteDialog.dismiss();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Cancel hides the bar and unchecks the box, which by onCheckedChanged keeps existing
        // selections. With an empty list it returns before clearing the show flag.
        switch (view.getId()) {
            case R.id.tv_cancel:
                AppMobclickAgent.onEvent(getActivity(),"Mycollection_compile_cancel");
                rlDelete.setVisibility(View.GONE);

                mCheckBox.setChecked(false);
                if (ObjectUtil.isEmpty(collectList)) {
                    return;
                }
                UserModeConfig.getInstance().setShow(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Delete first asks for confirmation; the request itself is sent from the dialog's
                // confirm callback.
                AppMobclickAgent.onEvent(getActivity(),"Mycollection_compile_delect");
                delete();
                break;
        }
    }
}
