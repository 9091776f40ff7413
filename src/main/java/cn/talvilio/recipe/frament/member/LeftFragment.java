/*
 * Shows a web page for the member screen's privileges tab. initView turns on JavaScript and sets a
 * plain WebViewClient, and loadData then loads the address held in PostApi.VIP_MEMEBER.
 */
package cn.talvilio.recipe.frament.member;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.network.PostApi;

/**
 * 会员页“VIP特权”标签：在 WebView 里显示会员特权页面
 */
public class LeftFragment extends BaseFragment {

    @BindView(R.id.web_left)
    public WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_left;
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
        mWebView.loadUrl(PostApi.VIP_MEMEBER);
    }
}
