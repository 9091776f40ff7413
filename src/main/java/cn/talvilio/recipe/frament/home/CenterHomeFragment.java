/*
 * Builds the "mine" tab: a header with the avatar and nickname, and a list of feature rows whose
 * content depends on login state. refresh rebuilds everything from the login flag and saved
 * preferences whenever the tab becomes visible, on resume or when unhidden. It then asks the
 * presenter for the unread-message count, which arrives in setMsgCount and updates the message row
 * in place. Row taps are dispatched by the row's type string to the matching screen, dialog or
 * browser page. The rating and update dialogs are created on first use, reused afterwards and
 * dismissed in onDestroy.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.center.BindPhoneActivity;
import cn.talvilio.recipe.activity.center.MessageNoticeActivity;
import cn.talvilio.recipe.activity.center.OtherSettingActivity;
import cn.talvilio.recipe.activity.center.VerifyPhoneActivity;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.CenterContentAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AppUpdateEntity;
import cn.talvilio.recipe.entity.CenterCategoryEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.network.PostApi;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melretia.onlinelibrary.glide.GlideUtil;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.recipe.dialog.ConfirmDialog;
import app.recipe.dialog.RatingDialog;
import app.util.MarketUtil;
import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.version.VersionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-我的：头部（头像与昵称，未登录时为登录入口）与功能条目
 */
public class CenterHomeFragment extends BaseFragment implements UserContract.CenterHomeView, OnItemClickListener, View.OnClickListener {

    // 绑定手机条目的类型
    private static final String BIND_PHONE = "bind_phone";

    private ImageView avatarView;
    private TextView nickNameView;
    private CenterContentAdapter contentAdapter;
    /**
     * Owned here and shared with the adapter; refresh rebuilds it in place and never replaces the
     * object.
     */
    private List<CenterCategoryEntity> categoryList = new ArrayList<>();
    /**
     * Points at the message row currently in categoryList so setMsgCount can update it without a
     * search; it is null until the first refresh.
     */
    private CenterCategoryEntity messageCategory;
    private UserContract.Presenter presenter;
    private RatingDialog ratingDialog;
    private ConfirmDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_home;
    }

    @Override
    public void initView() {
        // The presenter only arrives through setPresenter, and refresh calls it, so that callback
        // must have run before the tab is first shown.
        new UserPresenter(this);
        avatarView = findView(R.id.iv_avatar);
        nickNameView = findView(R.id.tv_nick_name);
        RecyclerView recyclerView = findView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new CenterContentAdapter(R.layout.item_center_content, categoryList, getActivity());
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
        findView(R.id.ll_user).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // 数据在 onResume 与切回本页时刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this fragment is hidden behind another tab, and the check skips
        // rebuilding a tab that cannot be seen.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 按当前登录状态重建头部与条目，再取未读消息数
     */
    private void refresh() {
        boolean login = UserModeConfig.getInstance().isLogin();
        String avatar = SharedPrefs.getString(Constants.ShareKeyValue.USER_AVATAR);
        // The saved avatar is used only while logged in, so a value left in preferences after
        // logout still shows the default head.
        if (login && StringUtils.isNotEmpty(avatar)) {
            GlideUtil.loadCircleImage(context, avatar, avatarView);
        } else {
            GlideUtil.loadCircleImage(context, R.mipmap.ic_default_head, avatarView);
        }
        nickNameView.setText(login ? SharedPrefs.getString(Constants.ShareKeyValue.NICK_NAME) : "点击登录");

        // Carries the last known count into the new message row so the badge keeps its value while
        // the fresh count loads; on the first refresh it is null.
        String count = messageCategory == null ? null : messageCategory.getOther();
        categoryList.clear();
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.VIP_TIME_LIMIT, "VIP会员", -1, null));
        messageCategory = new CenterCategoryEntity(CenterCategoryEntity.MINE_MESSAGE, "我的消息", -1, count);
        categoryList.add(messageCategory);
        // The bind-phone row exists only when logged in, so the list has 10 rows when logged in
        // and 9 when logged out.
        if (login) {
            categoryList.add(new CenterCategoryEntity(BIND_PHONE, "绑定手机", -1, StringUtils.maskPhone(SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM))));
        }
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.SHARE_APP, "分享给好友", -1, null));
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.GIVE_FIVE_STAR, "给个好评", -1, null));
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.COMMEN_SUGGESTION, "常见问题", -1, null));
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.INTRODUCE_APPLICATION, "应用介绍", -1, null));
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.ONLINE_SERVICE, "在线客服", -1, UserModeConfig.getInstance().getServiceWechat()));
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.OTHER_SETTING, "其他设置", -1, null));
        // Shown as the version name with a V in front; for example, "2.1.0" becomes "V2.1.0".
        categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.CURRENT_VERSION, "当前版本", -1, "V" + VersionUtils.getVersionName(context)));
        contentAdapter.notifyDataSetChanged();
        // Asked for after the list is rebuilt, so the answer lands on the new message row.
        presenter.getMsgCount();
    }

    @Override
    public void setMsgCount(String data) {
        // Updates whichever message row the latest refresh created, and the next refresh copies
        // this value forward.
        messageCategory.setOther(data);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_user) {
            AppMobclickAgent.onEvent(context, EventContants.PERSONAL_INFORMATION);
            // Only a logged-out tap opens login; when logged in the tap just records the event.
            if (!UserModeConfig.getInstance().isLogin()) {
                LoginActivity.start(getActivity());
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Dispatches on the row's type rather than its position, because positions shift when the
        // bind-phone row comes and goes.
        switch (categoryList.get(position).getType()) {
            case CenterCategoryEntity.VIP_TIME_LIMIT:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_VIP);
                VipActivity.start(getActivity());
                break;
            case CenterCategoryEntity.MINE_MESSAGE:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_MESSAGE);
                MessageNoticeActivity.launch(getActivity());
                break;
            case BIND_PHONE:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_INFORMATION_NUMBER);
                // 已有手机号时先验证旧号码，否则直接绑定
                if (StringUtils.isNotEmpty(SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM))) {
                    VerifyPhoneActivity.start(getActivity());
                } else {
                    BindPhoneActivity.start(getActivity());
                }
                break;
            case CenterCategoryEntity.SHARE_APP:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAAL_SHARE);
                ShareActivity.start(getActivity());
                break;
            case CenterCategoryEntity.GIVE_FIVE_STAR:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_PRAISE);
                showRatingDialog();
                break;
            case CenterCategoryEntity.COMMEN_SUGGESTION:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_QA);
                BrowserActivity.actionStart(getActivity(), PostApi.COMMEN_QUESTION, "常见问题");
                break;
            case CenterCategoryEntity.INTRODUCE_APPLICATION:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_RECOMMENDED);
                BrowserActivity.actionStart(getActivity(), PostApi.INTRODUCE_APPLICATION, "应用介绍");
                break;
            case CenterCategoryEntity.OTHER_SETTING:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_OTHER);
                OtherSettingActivity.launch(getActivity());
                break;
            case CenterCategoryEntity.CURRENT_VERSION:
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_VERSION);
                showUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 评分后到应用市场评价
     */
    private void showRatingDialog() {
        // Built once and preset to 5 stars; whatever rating is chosen, the listener opens the app
        // market.
        if (ratingDialog == null) {
            ratingDialog = new RatingDialog(getActivity());
            ratingDialog.setRating(5);
            ratingDialog.setListener(new RatingDialog.RatingListener() {
                @Override
                public void onRatingSelected(int rating) {
                    MarketUtil.openMarket(getActivity());
                }
            });
        }
        ratingDialog.show();
    }

    /**
     * 有新版本时提示更新，否则提示已是最新版本
     */
    private void showUpdate() {
        final AppUpdateEntity update = UserModeConfig.getInstance().getAppUpdateInfo();
        // If any level is missing (the entity, its info or the url), the app counts as up to date
        // and shows no dialog.
        if (ObjectUtil.isEmpty(update) || ObjectUtil.isEmpty(update.getAppUpdateInfo())
                || ObjectUtil.isEmpty(update.getAppUpdateInfo().getUrl())) {
            AppMobclickAgent.onEvent(context, EventContants.PERSONAL_VERSION_OK);
            ToastUtils.show("已是最新版本");
            return;
        }
        if (updateDialog == null) {
            updateDialog = new ConfirmDialog(getActivity());
        }
        // The dialog is reused, but its texts and callback are set again on every call, so the
        // buttons always act on the update read just now.
        updateDialog.setTitleAndDescribe("更新版本", "发现新版本 " + update.getAppUpdateInfo().getVersion() + "，是否立即更新？");
        updateDialog.setButtonTexts("立即更新", "下次再说");
        updateDialog.setCallback(new ConfirmDialog.Listener() {
            @Override
            public void doCancel() {
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_VERSION_DELAY);
                updateDialog.dismiss();
            }

            @Override
            public void doConfirm() {
                AppMobclickAgent.onEvent(context, EventContants.PERSONAL_VERSION_UPDATE);
                updateDialog.dismiss();
                // The dialog is dismissed before the download address is opened.
                MarketUtil.openUrl(getActivity(), update.getAppUpdateInfo().getUrl());
            }
        });
        updateDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so neither stays attached to the window after the fragment is
        // gone; each is null only if it was never opened.
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        // Network and other errors go to the base fragment's shared handling.
        handleError(errorMessage);
    }
}
