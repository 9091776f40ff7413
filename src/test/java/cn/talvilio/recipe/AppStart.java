/*
 * Drives the app from its launcher intent to the main screen against a RecipeBackend started on
 * this machine, printing each screen's visible text and saving screenshots. start() sets the
 * backend URL property before any activity is built, then follows the app screen by screen. open()
 * builds and resumes the activity an intent names and drains the main looper. The loop then waits
 * for the next activity that screen starts. show() walks the decor view with texts() and draws the
 * page, then each dialog still showing, centred over a dim layer, into one PNG.
 */
package cn.talvilio.recipe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.RecipeBackend;
import cn.talvilio.recipe.activity.home.MainActivity;

/**
 * 启动命令，不是测试（类名不以 Test 结尾，mvn test 不运行它）：
 * mvn -B -q test -Dtest=AppStart
 * 在空闲的本机端口上启动后端替代服务，把应用指向它，像用户一样从启动图标打开应用：
 * 打印首次启动的第一屏（协议弹窗），点“同意”，一直走到主页面并等首页数据到达，
 * 每一屏打印页面名和屏上的文字，并写截图到 target/screenshots/。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the backend pick a free port; the property is set before the launch intent
        // is opened, so it exists before any app code runs.
        RecipeBackend backend = RecipeBackend.start(0);
        System.setProperty("recipe.api.baseUrl", backend.baseUrl());
        System.out.println("后端替代服务: " + backend.baseUrl());

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        show(screen, "1-first-launch");

        System.out.println("点击: 同意");
        // The shown-dialog list can hold dialogs no longer showing, so only a showing one that has
        // the agree button is clicked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_agree) != null) {
                d.findViewById(R.id.tv_agree).performClick();
            }
        }
        // 跟着应用打开的页面走，直到主页面
        while (!(screen instanceof MainActivity)) {
            // Copied into a final local because the lambda can only capture effectively final
            // variables; peek leaves the intent queued so getNextStartedActivity can take it next.
            final Activity from = screen;
            TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
            screen = open(shadowOf(from).getNextStartedActivity());
        }
        final View hot = screen.findViewById(R.id.mRecyclerView_hot);
        // At least one hot-recipe row marks the home data as arrived.
        TestSupport.waitUntil(() -> ((RecyclerView) hot).getAdapter().getItemCount() > 0);
        // 给图片一点时间加载
        for (int i = 0; i < 100; i++) {
            // 100 rounds of 20 ms give about 2 s of wall time, and each round drains main-looper
            // work so callbacks posted meanwhile run before the screenshot.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        show(screen, "2-main");
        backend.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent: getComponent() is null for an implicit one, and asSubclass
        // throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("打开: " + cls.getName());
        // setup() runs create, start and resume and makes the window visible; idling afterwards
        // runs whatever the activity posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** 打印页面和弹窗上看得见的文字，并把它们画进一张截图 */
    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== 页面: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        System.out.println("   " + String.join(" | ", texts(root, new ArrayList<>())));
        // With w360dp-h720dp at xhdpi (2x) the decor view is 720 x 1440 px; createBitmap throws if
        // either size is 0, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) {
                continue;
            }
            View dv = d.getWindow().getDecorView();
            System.out.println("== 弹窗: " + d.getClass().getSimpleName());
            System.out.println("   " + String.join(" | ", texts(dv, new ArrayList<>())));
            // Each showing dialog adds its own half-transparent black layer, so two stacked
            // dialogs darken the page twice.
            canvas.drawColor(0x80000000);
            canvas.save();
            // Centres the dialog: for a 720 px page and a 600 px dialog the x offset is (720 -
            // 600) / 2 = 60 px; save and restore stop the offset from carrying into the next
            // dialog.
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("截图: " + out.getAbsolutePath());
    }

    private static List<String> texts(View v, List<String> out) {
        // A hidden view, or one with no area on screen, is skipped together with all its children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) {
                // Newlines become spaces so each screen prints on one line, joined with a bar.
                out.add(t.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so texts come out in view-tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
