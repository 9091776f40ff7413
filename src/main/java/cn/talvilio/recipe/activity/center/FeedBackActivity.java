/*
 * Feedback form: the user picks a type, enters content and an optional contact, and submit sends
 * them through the user presenter while a loading dialog shows. The return and submit buttons both
 * log analytics events. On success a toast is shown and the page closes; errors go through the
 * base class handler.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.util.ObjectUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

//意见反馈页面
public class FeedBackActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener, UserContract.FeedbackView {

	private TitleBarView titleBar;
	//反馈类型
	private RadioGroup typeGroup;
	//反馈内容
	private EditText contentEdit;
	//联系方式
	private EditText contactEdit;
	/**
	 * Filled only by setPresenter, and onClick calls it directly.
	 */
	private UserContract.Presenter presenter;

	/**
	 * 启动方法
	 */
	public static void launch(Activity context) {
		context.startActivity(new Intent(context, FeedBackActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	public void initView() {
		new UserPresenter(this);
		titleBar = findViewById(R.id.title_bar);
		typeGroup = findViewById(R.id.rg_type);
		contentEdit = findViewById(R.id.edt_content);
		contactEdit = findViewById(R.id.edt_contact);
		titleBar.setTitleBarClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void setPresenter(UserContract.Presenter presenter) {
		this.presenter = ObjectUtil.requireNonNull(presenter);
	}

	@Override
	public void leftClick() {
		AppMobclickAgent.onEvent(this, EventContants.PERSONAL_FEEDBACK_RETURN);
		finish();
	}

	@Override
	public void rightClick() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_submit) {
			// The submit event is logged on every tap, before the content check, so rejected empty
			// submissions are counted too.
			AppMobclickAgent.onEvent(this, EventContants.PERSONAL_FEEDBACK_SUBMIT);
			String content = contentEdit.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				ToastUtils.show("请输入反馈内容");
				return;
			}
			// 类型：1 功能建议，2 内容问题，3 其他
			int type = typeGroup.getCheckedRadioButtonId() == R.id.rb_content ? 2
					: typeGroup.getCheckedRadioButtonId() == R.id.rb_other ? 3 : 1;
			showCommonSubmitDialog("提交中...");
			// The third argument is always an empty string here, and the contact may be empty
			// since it is not validated.
			presenter.userFeedback(contactEdit.getText().toString().trim(), content, "", type);
		}
	}

	@Override
	public void feedbackSuccess() {
		dismissCommonSubmitDialog();
		ToastUtils.show("提交成功，感谢您的反馈");
		// The dialog is dismissed before finishing so that it is not left attached to the closing
		// window.
		finish();
	}

	@Override
	public void setErrorMessage(ErrorMessage errorMessage) {
		dismissCommonSubmitDialog();
		handleError(errorMessage);
	}
}
