/*
 * Shows one recipe's detail page to logged-in users: image, counts, tags, ingredient list and
 * cooking steps, plus a bottom ad. initView reads the recipe id and sets up two lists backed by
 * steps and ingredients. initData requests the ad, and every onResume while logged in requests the
 * recipe again. The presenter answers through setMenu, setAdData, userCollectRecipe and
 * setErrorMessage. The collect button sends a toggle request, and its reply flips the locally kept
 * isCollect state and icon.
 */
package cn.talvilio.recipe.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.ListOfIngredientsAdapter;
import cn.talvilio.recipe.adapter.PracticeAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.MenuDetailEntity;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.util.ObjectUtil;
import app.util.ToastUtils;
import app.image.glide.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * des:菜谱的详细界面
 */

public class MenuDetailActivity extends BaseActivity implements HomeContract.MenuDetailView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_menu_icon)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.tv_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_type1)
    public TextView tvType1;
    @BindView(R.id.tv_type2)
    public TextView tvType2;
    @BindView(R.id.tv_type3)
    public TextView tvType3;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.mRecyclerView_list)
    public RecyclerView mRecyclerViewList;
    @BindView(R.id.mRecyclerView_practice)
    public RecyclerView mRecyclerViewPractice;
    @BindView(R.id.mFrameLayout_ad)
    public FrameLayout mFrameLayoutAd;
    private PracticeAdapter practiceAdapter;
    private ListOfIngredientsAdapter ingredientsAdapter;

    private HomeContract.Presenter presenter;
    private String recipeId; // 菜谱id
    /**
     * Starts as an empty entity rather than null, so userCollectRecipe can read it before the
     * first setMenu arrives. setMenu replaces it.
     */
    private MenuDetailEntity menuDetail = new MenuDetailEntity();
    /**
     * steps and ingredients are the lists the two adapters draw, and setMenu refills them in
     * place.
     */
    private List<MenuDetailEntity.StepsBean> steps = new ArrayList<>();
    private List<MenuDetailEntity.YlBean> ingredients = new ArrayList<>();

    /**
     * True until the login screen has been opened once from onResume. After that, a logged-out
     * resume closes the page instead of opening login again.
     */
    private boolean isFirstLogin = true;

    public static void actionStart(Activity activity, String recipeId) {
        Intent intent = new Intent(activity, MenuDetailActivity.class);
        intent.putExtra("id", recipeId);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, the recipe is fetched again each time the page returns to
        // the front, such as after login or sharing.
        if (UserModeConfig.getInstance().isLogin()) {
            presenter.getRecipeInfo(recipeId);
        } else {
            // Trace: a logged-out first resume opens login and sets the flag false. Coming back
            // still logged out reaches this branch and finishes, while coming back logged in takes
            // the fetch branch above.
            if (!isFirstLogin) {
                finish();
                return;
            }
            LoginActivity.start(MenuDetailActivity.this);
            isFirstLogin = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_detail;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initData() {
        presenter.getAdContent(Constants.AdContants.DETAIL_BOTTOM);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        recipeId = getIntent().getStringExtra("id");

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(MenuDetailActivity.this));
        // Both lists declare a fixed size and turn off nested scrolling. Their contents change
        // only when setMenu clears and refills them.
        mRecyclerViewList.setHasFixedSize(true);
        mRecyclerViewList.setNestedScrollingEnabled(false);
        ingredientsAdapter = new ListOfIngredientsAdapter(R.layout.item_list_of_ingredients, ingredients, MenuDetailActivity.this);
        mRecyclerViewList.setAdapter(ingredientsAdapter);

        mRecyclerViewPractice.setLayoutManager(new LinearLayoutManager(MenuDetailActivity.this));
        mRecyclerViewPractice.setHasFixedSize(true);
        mRecyclerViewPractice.setNestedScrollingEnabled(false);
        practiceAdapter = new PracticeAdapter(R.layout.item_practice, steps, MenuDetailActivity.this);
        mRecyclerViewPractice.setAdapter(practiceAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppMobclickAgent.onEvent(MenuDetailActivity.this, EventContants.HOME_DETAILS_BACK);
                finish();
                break;

            case R.id.iv_share:
                AppMobclickAgent.onEvent(MenuDetailActivity.this, EventContants.HOME_DETAILS_SHARE);
                ShareActivity.start(MenuDetailActivity.this);
                break;

            case R.id.iv_collect:
                // Logged-out users are sent to login instead. When they return logged in, onResume
                // reloads the recipe with its current collect state.
                if (UserModeConfig.getInstance().isLogin()) {
                    AppMobclickAgent.onEvent(MenuDetailActivity.this, EventContants.HOME_DETAILS_PROMPT_COLLECTION);
                    presenter.userCollectRecipe(recipeId);
                } else {
                    LoginActivity.start(MenuDetailActivity.this);
                }
                break;
        }
    }

    @Override
    public void setAdData(List<AdContentEntity> list, String adPosition) {
        // An empty ad list leaves the ad frame as it is.
        if (ObjectUtil.isEmpty(list)){
            return;
        }

        // Only the detail-bottom position requested in initData is shown, and ads for other
        // positions are ignored.
        if (Constants.AdContants.DETAIL_BOTTOM.equals(adPosition)) {
               new AdManagerHolder().loadAdAndShow(list,mFrameLayoutAd);
        }
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        handleError(message);
    }

    @Override
    public void setMenu(MenuDetailEntity menuDetail) {
        // An empty result returns early, keeping the last shown recipe and the previous
        // menuDetail.
        if (ObjectUtil.isEmpty(menuDetail)) return;

        this.menuDetail = menuDetail;
        ImageLoader.loadRounded(MenuDetailActivity.this, this.menuDetail.getLargeImg(), 10, ivImage);
        tvName.setText(this.menuDetail.getCpName());
        // The numbers are turned into strings first, because TextView.setText with an int would
        // look it up as a string resource id instead.
        tvLook.setText(this.menuDetail.getViewNum() + "");
        tvCollect.setText(this.menuDetail.getCollectNum() + "");
        tvDescribe.setText(this.menuDetail.getDes());
        tvType1.setText(this.menuDetail.getType_v1());
        tvType2.setText(this.menuDetail.getType_v2());
        tvType3.setText(this.menuDetail.getType_v3());
        // Only 0 and 1 change the icon, and any other value keeps the current one.
        if (this.menuDetail.getIsCollect() == 0) {
            ivCollect.setImageResource(R.mipmap.ic_detail_uncollect);
        } else if (this.menuDetail.getIsCollect() == 1) {
            ivCollect.setImageResource(R.mipmap.ic_detail_collected);
        }

        // 制作步骤
        steps.clear();
        // When steps are empty the list stays cleared; the adapter is notified either way.
        if (!ObjectUtil.isEmpty(this.menuDetail.getSteps())) {
            steps.addAll(this.menuDetail.getSteps());
        }
        practiceAdapter.notifyDataSetChanged();

        // 食材列表
        ingredients.clear();
        // Ingredients follow the same rule: they stay cleared when empty, and the adapter is
        // notified either way.
        if (!ObjectUtil.isEmpty(this.menuDetail.getYl())) {
            ingredients.addAll(this.menuDetail.getYl());
        }
        ingredientsAdapter.notifyDataSetChanged();
    }

    @Override
    public void userCollectRecipe() {
        // The callback brings no state, so the local flag is flipped: 1 becomes 0 with the
        // uncollect icon, and 0 becomes 1 with the collected icon. Other values change nothing,
        // and the tvCollect count is left as shown.
        if (menuDetail.getIsCollect() == 1) {
            ivCollect.setImageResource(R.mipmap.ic_detail_uncollect);
            menuDetail.setIsCollect(0);
            ToastUtils.show("取消收藏");
        } else if (menuDetail.getIsCollect() == 0) {
            ivCollect.setImageResource(R.mipmap.ic_detail_collected);
            menuDetail.setIsCollect(1);
            ToastUtils.show("收藏成功");
        }
    }
}
