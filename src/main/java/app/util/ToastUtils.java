/*
 * Shows plain toasts from any thread. It checks that the app is in the foreground, drops the same
 * text repeated within two seconds, and reuses one Toast per duration code; a separate centered
 * custom-layout toast is also offered. init must run first on the main thread, since it stores the
 * context and builds the handler that carries off-main calls back there.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvilio.recipe.R;

/**
 * toast助手
 */
public class ToastUtils {

    private final static String TAG = "ToastHelper";
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_LONG = 1;
    private static Context appContext;
    private static String lastMessage;
    private static long lastShowTime;
    private static final int MIN_INTERVAL_MILLIS = 2 * 1000;
    private static Handler handler;
    private static Toast toast;
    /**
     * Keyed by the duration code; only codes above zero are cached, so DURATION_LONG reuses one
     * Toast whose text is swapped on each show.
     */
    private static SparseArray<Toast> toastCache = new SparseArray<>();

    public static void showToast(int duration, String content, boolean allowShowInBackground) {
        showInternal(duration, content, allowShowInBackground);
    }

    public static void init(Context context) {
        if (!isMainThread()) {
            throw new RuntimeException("must call in main thread!");
        }
        appContext = context;
        // The no-argument Handler binds to the calling thread's looper, which init has checked is
        // the main one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Re-enters showInternal on the main thread, so the foreground and repeat checks
                // run a second time there.
                showToast(msg.arg1, (String) msg.obj, msg.arg2 == 1);
            }
        };
    }

    private static boolean isMainThread() {
        Looper looper = Looper.myLooper();
        return looper != null && looper == Looper.getMainLooper();
    }

    public static void showRes(Context context, int resId) {
        String content = context.getString(resId);
        showInternal(DURATION_SHORT, content, false);
    }

    public static void show(String content) {
        showInternal(DURATION_SHORT, content, false);
    }

    /**
     * Uses the short duration code; only the background flag differs from show.
     */
    public static void showLong(Context context, String content) {
        showInternal(DURATION_SHORT, content, true);
    }

    private static void showInternal(int duration, String content, boolean allowShowInBackground) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (allowShowInBackground || AppStateChecker.isForeground(appContext)) {
            Long curTime = System.currentTimeMillis();
            // Only a main-thread show updates lastMessage, so two identical calls from a worker
            // both get posted, and the second is dropped when it reaches the main thread.
            if (curTime - lastShowTime < MIN_INTERVAL_MILLIS && content != null && content.equals(lastMessage)) {
                return;
            }

            if (!isMainThread()) {
                Message msg = handler.obtainMessage();
                msg.arg1 = duration;
                // arg2 carries the background flag as 1 or 0, since Message has no boolean field.
                msg.arg2 = 0;
                if (allowShowInBackground) {
                    msg.arg2 = 1;
                }
                msg.obj = content;
                msg.sendToTarget();
                return;
            }

            lastMessage = content;
            lastShowTime = System.currentTimeMillis();
            int toastShortTime = 50;
            int toastMark = Toast.LENGTH_SHORT;
            // Text over 50 characters always shows long, whatever the duration code; the code
            // itself only decides caching.
            if (content.length() > toastShortTime) {
                toastMark = Toast.LENGTH_LONG;
            }
            if (duration > 0) {
                Toast toast = toastCache.get(duration);
                if (toast == null) {
                    synchronized (ToastUtils.class) {
                        toast = Toast.makeText(appContext, content, toastMark);
                        toastCache.put(duration, toast);
                    }
                } else {
                    // Reusing the cached Toast makes a new message replace the one on screen
                    // instead of queueing behind it.
                    toast.setText(content);
                    toast.setDuration(toastMark);
                }
                toast.show();
            } else {
                Toast.makeText(appContext, content, toastMark).show();
            }
        }
    }

    public static void showResWithDuration(Context context, int duration, int resId) {
        String content = context.getString(resId);
        showInternal(duration, content, false);
    }

    /**
     * 显示特殊样式的toast
     */
    public static void showCustomView(Context context, String msg) {
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView toastTv = layout.findViewById(R.id.toast_text);
        toastTv.setText(msg);
        // The custom toast lives in its own static field apart from the cache, and the previous
        // one is cancelled so they don't stack.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showResLong(Context context, int resId) {
        showInternal(DURATION_LONG, context.getString(resId), false);
    }
}
