/*
 * Hosts a WebView that shows the page whose address arrives in the launching intent. initView
 * builds the views and configures the WebView, and initData loads the address. The attached
 * WebViewClient drives two pieces of shared state: the progress bar, shown while a page loads, and
 * a Timer whose pending task shows a timeout toast unless the page finishes first. Links that are
 * not http(s) are handed to other apps.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;

import app.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class VipBuyWebActivity extends BaseActivity {

    /**
     * Set in initWebView, so it stays null until initView has run; the lifecycle methods check for
     * null for that reason.
     */
    private WebView webView;
    private String url;
    /**
     * Lazily created by scheduleTimeout and set back to null by cancelTimeout.
     */
    private Timer timer;
    private ProgressBar progressBar;

    public static void actionStart(Activity context, String url) {
        // The extra key "url" must match the key initData reads back.
        Intent intent = new Intent(context, VipBuyWebActivity.class);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_deal;
    }

    private void bindViews() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        initWebView();
    }

    /**
     * Assumes the layout contains fragment_webview; the other settings only shape how the page is
     * shown and stored.
     */
    private void initWebView() {
        webView = findViewById(R.id.fragment_webview);
        WebSettings wSet = webView.getSettings();
        wSet.setJavaScriptEnabled(true); // 设置JavaScript脚本
        wSet.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        wSet.setAllowFileAccess(true);// 允许访问文件
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置布局算法
        wSet.setSupportZoom(true); // 支持缩放
        wSet.setBuiltInZoomControls(true); // 显示放大缩小的按钮
        wSet.setUseWideViewPort(true); // 支持viewport
        wSet.setLoadWithOverviewMode(true); // 自适应屏幕
        wSet.setAppCacheEnabled(false); // 设置App缓存是否打开
        wSet.setDatabaseEnabled(true);           //开启 database storage API 功能
        wSet.setDomStorageEnabled(true);           //开启 DOM storage API 功能
        wSet.setGeolocationEnabled(true);           //开启 Geolocation API 功能
        wSet.setDefaultTextEncodingName("utf-8"); // 设置WebView的字符编码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wSet.setMediaPlaybackRequiresUserGesture(false);
        }
        wSet.setAppCacheMaxSize(Long.MAX_VALUE);          //设置 Application Caches (H5本地缓存) 缓存大小
        wSet.setPluginState(WebSettings.PluginState.ON_DEMAND);
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Every load skips the HTTP cache, so reopening the screen fetches fresh content.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        // Attaching the client is what links page loads to the progress bar and the timeout.
        webView.setWebViewClient(webViewClient);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressBar();
            cancelTimeout();
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressBar();
            // Each page start adds one more 45-second task to the same Timer, so two starts
            // without a finish queue two tasks; one finish cancels them all.
            scheduleTimeout();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时取消加载
            sslErrorHandler.cancel();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }

            try {
                // For web links the superclass result lets the WebView load the page itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // 非 http(s) 链接交给外部应用打开
                    try {
                        // An address such as "tel:123" goes to whatever app handles that scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show("该应用未安装");
                    }
                    // Returning true keeps the WebView from trying to load a scheme it can't show.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any other failure while parsing or launching is printed, and the WebView still
                // does not load the link.
                return true;
            }
        }
    };

    @Override
    public void initData() {
        try {
            url = getIntent().getStringExtra("url");
            // An absent or empty extra leaves the WebView blank, and any exception here is
            // swallowed without notice.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Cancelling here keeps a pending timeout toast from firing after the screen is gone.
        cancelTimeout();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    private void showProgressBar() {
        // Only a GONE bar is shown, so a bar set to INVISIBLE elsewhere stays hidden.
        if (progressBar != null && View.GONE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null && View.VISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void scheduleTimeout() {
        if (timer == null) {
            // A new Timer is needed after each cancel, because a cancelled Timer can't schedule
            // more tasks.
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ToastUtils.show("连接超时，请稍后再试！");
            }
        }, 45 * 1000);
    }

    private void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes the next scheduleTimeout create a fresh Timer.
            timer = null;
        }
    }
}
