/*
 * Settings screen that lists agreement, privacy, recommendation, advertising and cache rows, plus
 * logout and account-cancellation buttons. initData builds the rows into categoryList, which the
 * adapter shows and onItemClick indexes; each row type leads to a browser page, another settings
 * screen or the cache dialog. All three confirmation flows reuse one ConfirmDialog, and each flow
 * sets its own title and callback before showing it. Logout and cancellation go through the
 * presenter. On a "0" status, logoutSuccess blanks the stored login values and opens the login
 * screen.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.CenterContentAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.CenterCategoryEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.recipe.dialog.ConfirmDialog;
import app.recipe.core.util.CacheUtils;
import app.util.ObjectUtil;
import app.util.SharedPrefs;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

//其他设置页面
public class OtherSettingActivity extends BaseActivity implements OnItemClickListener, TitleBarView.TitleBarListener, View.OnClickListener, UserContract.OtherSettingView {

	private TitleBarView titleBar;

	private RecyclerView recyclerView;

	private TextView logoutView;

	private TextView cancelAccountView;

	//设置页面Adapter
	private CenterContentAdapter contentAdapter;

	/**
	 * Assigned only in setPresenter and used without a null check by the logout and cancellation
	 * confirmations and by logoutSuccess.
	 */
	private UserContract.Presenter presenter;

	/**
	 * Keeps a direct reference to the cache row so that clearing the cache can update its size
	 * text without searching categoryList.
	 */
	private CenterCategoryEntity cacheCategory;

	/**
	 * Created on first use and shared by the cache, logout and cancellation flows; whichever show
	 * method runs last decides the title and callback.
	 */
	private ConfirmDialog dialog;

	/**
	 * Rows in display order; onItemClick reads the type at the clicked position.
	 */
	private List<CenterCategoryEntity> categoryList = new ArrayList<>();

	/**
	 * 启动方法
	 */
	public static void launch(Activity context) {
		Intent launchIntent = new Intent(context, OtherSettingActivity.class);
		context.startActivity(launchIntent);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_other_setting;
	}

	@Override
	public void initView() {

		new UserPresenter(this);
		titleBar = findViewById(R.id.title_bar);
		recyclerView = findViewById(R.id.mRecyclerView);
		logoutView = findViewById(R.id.tv_logout);
		cancelAccountView = findViewById(R.id.tv_logOff);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		contentAdapter = new CenterContentAdapter(R.layout.item_center_content, categoryList, this);
		recyclerView.setAdapter(contentAdapter);
		contentAdapter.setOnItemClickListener(this);

		titleBar.setTitleBarClickListener(this);
		cancelAccountView.setOnClickListener(this);
		logoutView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		//获取缓存大小
		String cacheSize = null;
		// If computing the size throws, cacheSize stays null and the cache row is still added,
		// just without a size value.
		try {
			cacheSize = CacheUtils.getCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The order of these adds is the order on screen and therefore the position that
		// onItemClick looks up.
		categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.USER_PERMISSIONS, "用户协议", -1,null));
		categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.PRIVACY_STATEMENT, "隐私政策", -1, null));
		categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.PERSONALIZED_RECOMMENDATION, "个性化推荐设置", -1, null));
		categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.REGIONAL_RECOMMENDATION, "区域化推荐设置", -1, null));
		categoryList.add(new CenterCategoryEntity(CenterCategoryEntity.ADVERTISING_FEEDBACK_AND_SETTING, "广告反馈与设置", -1, null));
		cacheCategory = new CenterCategoryEntity(CenterCategoryEntity.CLEAR_CACHE, "缓存清理", -1, cacheSize);
		categoryList.add(cacheCategory);
		// contentAdapter is used here, so initView has to have run before initData or this line
		// throws NullPointerException.
		contentAdapter.notifyDataSetChanged();
	}

	@Override
	public void setPresenter(UserContract.Presenter presenter) {
		this.presenter = ObjectUtil.requireNonNull(presenter);
	}

	@Override
	public void leftClick() {
		finish();
	}

	@Override
	public void rightClick() {
		
	}
	
	
	/**
	 * A switch on a String compares with equals, so a row whose type is null would throw
	 * NullPointerException here; an unmatched type does nothing.
	 */
	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

		//条目类型
		String itemType = categoryList.get(position).getType();

		// The third-party SDK list type is not added in initData, so its case is reached only if
		// that row is added to categoryList.
		switch (itemType) {

			case CenterCategoryEntity.USER_PERMISSIONS:
				//用户授权
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_OTHER_PERMIT);
				BrowserActivity.actionStart(this,"http://www.recipe-app.example/html/eula_recipe.html","用户许可");
				break;


			case CenterCategoryEntity.THIRD_PARTY_SDK_LIST:
				//第三方SDK列表
				BrowserActivity.actionStart(activity,"http://www.recipe-app.example/sdk_recipe.txt","第三方SDK说明");
				break;

			case CenterCategoryEntity.PRIVACY_STATEMENT:
				//隐私声明
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_OTHER_AGREEMENT);
				BrowserActivity.actionStart(this,"http://www.recipe-app.example/html/privacy_recipe.html","隐私声明");
				break;

			case CenterCategoryEntity.PERSONALIZED_RECOMMENDATION:
				//个性化推荐设置
				PersonalizedRecommendationActivity.launch(activity);
				break;

			case CenterCategoryEntity.REGIONAL_RECOMMENDATION:
				//区域化推荐设置
				RegionalRecommendationActivity.launch(activity);
				break;

			case CenterCategoryEntity.ADVERTISING_FEEDBACK_AND_SETTING:
				//广告反馈与设置
				AdvertisingFeedbackAndSettingActivity.start(activity);
				break;

			// The analytics event is recorded when the dialog opens, before the user chooses;
			// confirm and cancel each record their own event.
			case CenterCategoryEntity.CLEAR_CACHE:
				//清理缓存
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_OTHER_CACHE);
				showClearCacheDialog();
				break;

			default:
				break;
		}

	}

	/**
	 * 清理缓存
	 */
	private void showClearCacheDialog() {

		// Because the dialog is reused, the callback set below replaces whichever logout or
		// cancellation callback was attached last.
		if (dialog == null)
			dialog = new ConfirmDialog(this);

		dialog.setTitleAndDescribe("清除缓存", "确定要所有清除缓存文件？");

		dialog.setCallback(new ConfirmDialog.Listener() {
			@Override
			public void doCancel() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.PERSONAL_OTHER_CACHE_CANCEL);
				dialog.dismiss();
			}

			@Override
			public void doConfirm() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.PERSONAL_OTHER_CACHE_SURE);
				dialog.dismiss();
				CacheUtils.clearCache(OtherSettingActivity.this);
				// The size text is set to a fixed value rather than recomputed, and
				// notifyDataSetChanged redraws the row with it.
				cacheCategory.setOther("0M");
				contentAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that may still be showing when the activity is destroyed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_logout:
				//退出登录
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_OTHER_OUT);
				showLogoutDialog();
				break;
			case R.id.tv_logOff:
				//注销账号
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_OTHER_CANCELLATION);
				showCancelAccountDialog();
				break;

		}
	}

	/**
	 * 退出Dialog
	 */
	private void showLogoutDialog() {

		if (dialog == null)
			dialog = new ConfirmDialog(this);

		dialog.setTitleAndDescribe("退出登录", "确定要退出登录？");

		dialog.setCallback(new ConfirmDialog.Listener() {
			@Override
			public void doCancel() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.OUT_CANCEL);
				dialog.dismiss();
			}

			@Override
			public void doConfirm() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.OUT_SURE);
				//退出登录
				dialog.dismiss();
				// The result comes back through logoutSuccess, or through setErrorMessage on
				// failure.
				presenter.logout(0);
			}
		});
		dialog.show();
	}

	/**
	 * 注销Dialog
	 */
	private void showCancelAccountDialog() {

		if (dialog == null)
			dialog = new ConfirmDialog(this);

		dialog.setTitleAndDescribe("注销账号", "注销账号会导致账号信息清除并删除账号，确定注销吗？");

		dialog.setCallback(new ConfirmDialog.Listener() {
			@Override
			public void doCancel() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.CANCELLATION_CANCEL);
				dialog.dismiss();
			}

			@Override
			public void doConfirm() {
				AppMobclickAgent.onEvent(OtherSettingActivity.this,EventContants.CANCELLATION_SURE);
				//注销账号
				dialog.dismiss();
				// This is logOut, a different presenter method from the logout(0) call used by the
				// logout flow.
				presenter.logOut();
			}
		});

		dialog.show();
	}

	@Override
	public void logoutSuccess(String statusCode) {
		// The literal is compared first, so a null statusCode falls to the else branch instead of
		// throwing. On "0", user config is requested, six stored values are blanked, and the login
		// screen opens.
		if ("0".equals(statusCode)){
			presenter.getUserConfig();
			// These values are overwritten with empty strings rather than removed, so later reads
			// get "" instead of a missing key.
			SharedPrefs.put(Constants.ShareKeyValue.COOKIE,"");
			SharedPrefs.put(Constants.ShareKeyValue.USER_ID,"");
			SharedPrefs.put(Constants.ShareKeyValue.USER_AVATAR,"");
			SharedPrefs.put(Constants.ShareKeyValue.NICK_NAME,"");
			SharedPrefs.put(Constants.ShareKeyValue.PHONE_NUM,"");
			SharedPrefs.put(Constants.ShareKeyValue.USER_SIGN,"");
			// finish() follows so that Back from the login screen does not return to this settings
			// page.
			LoginActivity.start(this);
			finish();
		}else{
			//状态码不为0时改为退出登录
			presenter.logout(0);
		}
	}

	@Override
	public void setErrorMessage(ErrorMessage errorMessage) {
		handleError(errorMessage);
	}
}
