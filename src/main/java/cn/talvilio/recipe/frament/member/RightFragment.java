/*
 * Shows a web page for the member screen's feedback tab. initView turns on JavaScript and sets a
 * plain WebViewClient, and loadData then loads the address held in PostApi.VIP_FEEDBACK.
 */
package cn.talvilio.recipe.frament.member;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.network.PostApi;

/**
 * 会员页“用户反馈”标签：在 WebView 里显示用户反馈页面
 */
public class RightFragment extends BaseFragment {

    @BindView(R.id.web_right)
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_right;
    }

    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在 WebView 里打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        // The JavaScript setting and the client set in initView must be in place before this call
        // to apply to the first page.
        mWebView.loadUrl(PostApi.VIP_FEEDBACK);
    }
}
