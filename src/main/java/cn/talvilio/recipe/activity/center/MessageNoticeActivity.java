/*
 * Shows the user's feedback messages in a paged, pull-to-refresh list and opens a message's detail
 * page on tap. A UserPresenter is created in initView and the presenter field is filled through
 * setPresenter. onResume, onRefresh and onLoadMore each ask it for a page along with a status
 * code. It answers through setFeedbackList, which stops the refresh indicators and either replaces
 * or appends rows, or through setErrorMessage. messageList feeds the adapter and is indexed by
 * onItemClick, and it is changed only inside setFeedbackList, right before the adapter is
 * notified.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.MessageNoticeAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.MessageNoticEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ObjectUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//消息页面
public class MessageNoticeActivity extends BaseActivity implements OnRefreshLoadMoreListener,
		TitleBarView.TitleBarListener, View.OnClickListener, UserContract.FeedbackListView,
		OnItemClickListener {

	private TitleBarView titleBar;
	//刷新view
	private SmartRefreshLayout refreshLayout;
	//列表view
	private RecyclerView recyclerView;
	//空view
	private RelativeLayout emptyView;
	//意见反馈按钮
	private TextView suggestionView;
	//消息Adapter
	private MessageNoticeAdapter messageAdapter;
	/**
	 * Assigned only in setPresenter; onResume and the refresh callbacks call it without a null
	 * check, so it must be set before any of them runs.
	 */
	private UserContract.Presenter presenter;
	//消息列表
	private List<MessageNoticEntity> messageList = new ArrayList<>();

	/**
	 * 启动方法
	 */
	public static void launch(Activity fromActivity) {

		Intent launchIntent = new Intent(fromActivity, MessageNoticeActivity.class);

		fromActivity.startActivity(launchIntent);

	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_message_notice;
	}

	@Override
	public void initView() {
		// The new presenter is not stored from this expression; the presenter field is filled only
		// when setPresenter is called.
		new UserPresenter(this);

		titleBar = findViewById(R.id.title_bar);
		refreshLayout = findViewById(R.id.mRefreshLayout);
		recyclerView = findViewById(R.id.mRecyclerView);
		emptyView = findViewById(R.id.rl_empty);
		suggestionView = findViewById(R.id.tv_suggestion);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		messageAdapter = new MessageNoticeAdapter(R.layout.item_message_notice,messageList,this);
		recyclerView.setAdapter(messageAdapter);

		suggestionView.setOnClickListener(this);
		titleBar.setTitleBarClickListener(this);
		refreshLayout.setOnRefreshLoadMoreListener(this);
		messageAdapter.setOnItemClickListener(this);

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
		AppMobclickAgent.onEvent(this,EventContants.PERSONAL_MESSAGE_RETURN);
		finish();
	}

	@Override
	public void rightClick() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_suggestion:
				// 意见反馈
				AppMobclickAgent.onEvent(this,EventContants.PERSONAL_MESSAGE_FEEDBACK);
				FeedBackActivity.launch(this);
				break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the page starts again at page 1 with RESULT_INIT, and any status other
		// than RESULT_MORE makes setFeedbackList clear the list rather than append to it.
		pageIndex = 1;
		presenter.getFeedbackList(pageIndex, BaseResponse.RESULT_INIT);
	}


	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// 加载更多：页码在该页到达后才加一，失败的页下次再取
		presenter.getFeedbackList(pageIndex + 1, BaseResponse.RESULT_MORE);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		//重新加载
		pageIndex = 1;
		// RESULT_REFRESH is not RESULT_MORE, so setFeedbackList clears the old rows before adding
		// page 1.
		presenter.getFeedbackList(pageIndex, BaseResponse.RESULT_REFRESH);
	}
	
	/**
	 * The position indexes messageList directly, which is the list the adapter shows.
	 */
	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		//跳转详情页
		FeedBackInfoActivity.launch(this,messageList.get(position).getId());
	}

	@Override
	public void setFeedbackList(List<MessageNoticEntity> messageNoticEntityList, boolean hasNext, int status) {

		// Both indicators are stopped first, whatever the status, so neither keeps spinning even
		// when the guard below returns early.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();

		if(recyclerView == null || messageAdapter == null){
			return;
		}

		// Load-more is turned on or off from the server's hasNext, so the last page disables
		// further load-more gestures until a later reply re-enables it.
		if(hasNext){
			//是否有下一页
			refreshLayout.setEnableLoadMore(true);
		}else{
			//没有更多数据
			refreshLayout.setEnableLoadMore(false);
		}

		// Example: pageIndex is 1 and onLoadMore asks for page 2; when that RESULT_MORE reply
		// arrives, pageIndex becomes 2 and the rows are appended. A refresh resets pageIndex to 1,
		// and its reply clears the list first.
		if(status != BaseResponse.RESULT_MORE){
			messageList.clear();
		}else{
			pageIndex++;
		}

		messageList.addAll(messageNoticEntityList);
		messageAdapter.notifyDataSetChanged();
		// The check runs on the combined list after the add, so an empty load-more page leaves
		// existing rows visible and the empty view hidden.
		if(messageList.size()==0){
			//数据为0
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}

	}

	@Override
	public void setErrorMessage(ErrorMessage errorMessage) {
		// Either request type may have failed, so both indicators are stopped before the error is
		// handled; pageIndex is left unchanged.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadMore();
		handleError(errorMessage);
	}

}
