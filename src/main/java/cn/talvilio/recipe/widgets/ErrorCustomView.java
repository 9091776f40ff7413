/*
 * Shows either a loading spinner or an error panel with an image, a title and a reload button, all
 * inflated from one layout into this LinearLayout. Each public show method funnels into showState,
 * which fills in a default image and title when the caller passes a non-positive resource or a
 * null title. The type string passed to showState decides whether the reload button appears.
 * showLoading and showState set the two sub-layouts to opposite visibilities, so after either call
 * only one of them shows. Reload taps go to whatever listener setReLoadListener installs.
 */
package cn.talvilio.recipe.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.talvilio.recipe.R;

//一个网络请求错误提示框
public class ErrorCustomView extends LinearLayout {
    /**
     * The types showEmpty and showTimeOut pass to showState, which switches on them.
     */
    private final String emptyType = "empty";
    /**
     * Both type fields must stay compile-time constants, final and set from a literal, because
     * showState uses them as switch case labels.
     */
    private final String timeOutType = "time_out";
    private ImageView errorImage;
    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    private TextView reloadButton;
    private TextView titleText;

    public ErrorCustomView(Context context) {
        this(context, null);
    }

    public ErrorCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_error, this);
        this.titleText = findViewById(R.id.error_title);
        this.reloadButton = findViewById(R.id.error_reload);
        this.loadingLayout = findViewById(R.id.layout_loading);
        this.errorImage = findViewById(R.id.error_image);
        this.errorLayout = findViewById(R.id.layout_error);
    }

    //展示数据为空
    public void showEmpty() {
        showEmpty(-1);
    }

    public void showEmpty(@DrawableRes int res) {
        showEmpty(res, null);
    }

    //展示数据为空
    @SuppressLint("ResourceType")
    public void showEmpty(@DrawableRes int res, String title) {
        // A resource of zero or less, such as the -1 the shorter overloads send, selects the
        // default image, and a null title gets the default text. An empty title passes through,
        // and showState then replaces it with its unknown-error text.
        showState(res <= 0 ? R.mipmap.ic_empty : res, title == null ? "数据为空" : title, emptyType);
    }

    //展示加载转圈
    public void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
    }

    //展示加载错误
    public void showTimeOut() {
        showTimeOut(-1);
    }

    public void showTimeOut(@DrawableRes int res) {
        showTimeOut(res, null);
    }

    //展示加载错误
    @SuppressLint("ResourceType")
    public void showTimeOut(@DrawableRes int res, String title) {
        showState(res <= 0 ? R.mipmap.ic_empty : res, title == null ? "网络连接错误" : title, timeOutType);
    }

    //展示没有网络连接
    public void showNoNetwork() {
        showState(R.mipmap.ic_empty, "无网络连接", "no_network");
    }

    //展示服务端异常
    public void showServerError() {
        showState(R.mipmap.ic_empty, "服务器异常", "server_error");
    }

    @SuppressLint("ResourceType")
    public void showState(@DrawableRes int res, String title, String type) {
        if (res <= 0) {
            this.errorImage.setImageResource(R.mipmap.ic_empty);
        } else {
            this.errorImage.setImageResource(res);
        }
        if (TextUtils.isEmpty(title)) {
            this.titleText.setText("未知错误");
        } else {
            this.titleText.setText(title);
        }
        this.loadingLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        // A null type throws here, because a switch on a String dereferences it. Only the empty
        // type hides the reload button; timeouts, the no-network and server-error types, and any
        // unknown type all show it.
        switch (type) {
            case emptyType:
                this.reloadButton.setVisibility(View.GONE);
                break;
            case timeOutType:
                this.reloadButton.setVisibility(View.VISIBLE);
                break;
            default:
                this.reloadButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    //设置重新加载事件
    public void setReLoadListener(OnClickListener listener) {
        if (this.reloadButton != null) {
            this.reloadButton.setOnClickListener(listener);
        }
    }
}
