/*
 * Web page screen started with url and title extras. initView sets up the title bar and configures
 * the WebView, then initData loads the url. The left title button finishes the activity and the
 * right one does nothing.
 */
package cn.talvilio.recipe.activity.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.widgets.TitleBarView;

/**
 * 网页浏览：标题栏显示传入的标题，WebView 加载传入的地址
 */
public class BrowserActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    private WebView webView;

    /**
     * Both extras are read back under the same "url" and "title" keys in initView and initData.
     */
    public static void actionStart(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setTitleBarClickListener(this);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }
}
