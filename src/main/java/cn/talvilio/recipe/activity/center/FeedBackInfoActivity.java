/*
 * Shows one feedback thread and lets the user add replies to it. launch passes the feedback id
 * through the intent, and initView reads it back and wires the list and the send button. initView
 * creates a UserPresenter with this view but keeps no reference to it: presenter is only set
 * through setPresenter, so initData relies on that callback having already run. The thread comes
 * back in setFeedbackInfoList, which refills the list the adapter shares. A successful save clears
 * the input and reloads the whole thread from the server rather than appending the reply locally.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.FeedBackInfoAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.FeedbackInfoEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.util.ObjectUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//反馈详情页面：反馈内容与回复，可继续回复
public class FeedBackInfoActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener, UserContract.FeedbackInfoView {

	/**
	 * Intent extra key; launch writes it and initView reads it back.
	 */
	private static final String FEEDBACK_ID = "feedback_id";

	private RecyclerView recyclerView;
	private EditText replyEdit;
	private FeedBackInfoAdapter infoAdapter;
	/**
	 * The adapter is given this very list object, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	private List<FeedbackInfoEntity.ReplyListBean> replyList = new ArrayList<>();
	private UserContract.Presenter presenter;
	private int feedbackId;

	/**
	 * 启动方法
	 */
	public static void launch(Activity context, int feedbackId) {
		Intent intent = new Intent(context, FeedBackInfoActivity.class);
		intent.putExtra(FEEDBACK_ID, feedbackId);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback_info;
	}

	@Override
	public void initView() {
		new UserPresenter(this);
		// Falls back to -1 when the extra is missing, and that value is still sent to the
		// presenter.
		feedbackId = getIntent().getIntExtra(FEEDBACK_ID, -1);
		TitleBarView titleBar = findViewById(R.id.title_bar);
		recyclerView = findViewById(R.id.mRecyclerView);
		replyEdit = findViewById(R.id.edt_reply);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		infoAdapter = new FeedBackInfoAdapter(replyList);
		recyclerView.setAdapter(infoAdapter);
		titleBar.setTitleBarClickListener(this);
		findViewById(R.id.tv_send).setOnClickListener(this);
	}

	@Override
	public void initData() {
		presenter.getFeedbackInfo(feedbackId);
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

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_send) {
			AppMobclickAgent.onEvent(this, EventContants.PERSONAL_MESSAGE_SEND);
			// Trimmed, so a reply of only spaces counts as empty; the event above is logged before
			// this check, so empty attempts are counted too.
			String reply = replyEdit.getText().toString().trim();
			if (StringUtils.isEmpty(reply)) {
				ToastUtils.show("请输入回复内容");
				return;
			}
			presenter.saveFeedbackReply(feedbackId, reply);
		}
	}

	@Override
	public void setFeedbackInfoList(FeedbackInfoEntity feedbackInfoEntity) {
		// Cleared before the null check, so a null entity leaves an empty list.
		replyList.clear();
		if (feedbackInfoEntity != null) {
			// 用户最初的反馈作为第一条，显示在用户一侧
			FeedbackInfoEntity.ReplyListBean first = new FeedbackInfoEntity.ReplyListBean();
			// The original feedback text and its creation time become a synthetic first row of
			// type LEFT, so the list holds the replies plus one; for example, 3 server replies
			// give 4 rows.
			first.setReplyType(FeedbackInfoEntity.ReplyListBean.LEFT);
			first.setReplyContent(feedbackInfoEntity.getData());
			first.setReplyTime(feedbackInfoEntity.getCreatedTime());
			replyList.add(first);
			if (feedbackInfoEntity.getReplyList() != null) {
				replyList.addAll(feedbackInfoEntity.getReplyList());
			}
		}
		infoAdapter.notifyDataSetChanged();
		// Scrolls to the newest row at the end; the guard avoids position -1, which can only
		// happen when the entity was null.
		if (replyList.size() > 0) {
			recyclerView.scrollToPosition(replyList.size() - 1);
		}
	}

	@Override
	public void saveSuccess() {
		replyEdit.setText("");
		// Reloads the whole thread instead of adding the sent text, so the list shows the server's
		// copy and order.
		presenter.getFeedbackInfo(feedbackId);
	}

	@Override
	public void setErrorMessage(ErrorMessage errorMessage) {
		handleError(errorMessage);
	}
}
