/*
 * Drives MainActivity's mine tab and the message and feedback screens through Robolectric,
 * clicking views as a user would and checking which screen each click starts. A screen opened by a
 * click is only recorded on the activity's shadow, so the code rebuilds it from that recorded
 * intent when it must act on it. Pausing and then resuming an activity makes a screen reload after
 * data changed elsewhere. started() pops recorded starts in order, so each start a check depends
 * on must be consumed in the order the clicks made it.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.TestSupport.loginByPhone;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.recipe.dialog.ConfirmDialog;
import app.recipe.dialog.RatingDialog;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.center.FeedBackActivity;
import cn.talvilio.recipe.activity.center.FeedBackInfoActivity;
import cn.talvilio.recipe.activity.center.MessageNoticeActivity;
import cn.talvilio.recipe.activity.center.OtherSettingActivity;
import cn.talvilio.recipe.activity.center.VerifyPhoneActivity;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.frament.home.CenterHomeFragment;
import cn.talvilio.recipe.network.PostApi;

/** The mine tab (job 10) and messages and feedback (job 13), reached from MainActivity's mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MineTest {

    /**
     * Reads the text of the view with this id under root; a missing id or a view that is not a
     * TextView throws instead of failing an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** MainActivity with the mine tab chosen as a user chooses it; returns the tab's view. */
    private static View mineTab(ActivityController<MainActivity> c) {
        c.get().findViewById(R.id.tab_mine).performClick();
        waitUntil(() -> true);
        // Once the tab view has been tapped, the fragment is looked up among the manager's
        // fragments, and the AssertionError below fires when none is a CenterHomeFragment.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Pops the next recorded start from the shadow; if nothing was started the intent is null and
     * the class check throws a NullPointerException.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types feedback on the screen opened by the intent and submits it. */
    private static FeedBackActivity feedback(Intent intent, String content) {
        // Each call builds a fresh FeedBackActivity from the given intent, so one intent can serve
        // several submissions.
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((EditText) fb.findViewById(R.id.edt_content)).setText(content);
        // Callers judge the result by isFinishing: accepted feedback finishes the screen, refused
        // feedback leaves it open.
        fb.findViewById(R.id.tv_submit).performClick();
        return fb;
    }

    @Test
    public void mineTabShowsUserAndUnreadCountAndEachRowOpensItsScreen() {
        TestSupport.backend();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        View mine = mineTab(c);
        // Before login the nickname shows the logged-out prompt, and tapping the user area starts
        // LoginActivity.
        assertEquals("点击登录", text(mine, R.id.tv_nick_name));
        mine.findViewById(R.id.ll_user).performClick();
        started(a, LoginActivity.class);

        loginByPhone("13800007001");
        FeedBackActivity fb = feedback(new Intent(), "菜谱能再多一些");
        waitUntil(fb::isFinishing);
        // After the feedback screen finishes, pause then resume makes the mine tab load the user
        // and the counts again.
        c.pause().resume();
        RecyclerView rows = mine.findViewById(R.id.mRecyclerView);
        // All ten rows must be laid out, which the h1000dp screen allows, and row 1 must show an
        // unread count of 1; row 2 masks the phone's middle four digits, 13800007001 becoming
        // 138****7001.
        waitUntil(() -> rows.getChildCount() == 10 && "1".equals(text(rows.getChildAt(1), R.id.tv_number)));
        assertEquals("用户7001", text(mine, R.id.tv_nick_name));
        assertEquals("138****7001", text(rows.getChildAt(2), R.id.tv_number));
        assertEquals("V1.1.4", text(rows.getChildAt(9), R.id.tv_number));

        // Targets for rows 0 to 8. A null marks a row whose click starts no screen: any start from
        // such a row would sit in the queue, so the checks on row 5 below would fail.
        Class<?>[] screens = {VipActivity.class, MessageNoticeActivity.class, VerifyPhoneActivity.class,
                ShareActivity.class, null, BrowserActivity.class, BrowserActivity.class, null, OtherSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            rows.getChildAt(i).performClick();
            if (screens[i] != null) {
                started(a, screens[i]);
            }
        }
        // Row 5 is clicked again because the loop already consumed its first start; its url extra
        // must equal PostApi.COMMEN_QUESTION.
        rows.getChildAt(5).performClick();
        assertEquals(PostApi.COMMEN_QUESTION, shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        assertNull(shadowOf(a).getNextStartedActivity());

        rows.getChildAt(4).performClick();
        // Row 4 opens a RatingDialog rather than a screen, and the dialog's estimate button starts
        // a market link for the app's package.
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.tv_estimate).performClick();
        assertEquals("market://details?id=cn.talvilio.recipe", shadowOf(a).getNextStartedActivity().getDataString());

        // 后端有新版本：版本条目弹出更新提示，确定后打开下载地址
        rows.getChildAt(9).performClick();
        // The dialog is read right after the click with no wait, so the click must show it
        // directly.
        ConfirmDialog update = (ConfirmDialog) ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tv_confirm).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/download"));
    }

    @Test
    public void newFeedbackIsListedAndItsThreadTakesAReplyWhileEmptyFeedbackIsRefused() {
        TestSupport.backend();
        // Here login happens before MainActivity is built, so the mine tab has the user from the
        // start, and row 1 opens the message list.
        loginByPhone("13800007002");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = mineTab(c).findViewById(R.id.mRecyclerView);
        waitUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();

        ActivityController<MessageNoticeActivity> list = Robolectric.buildActivity(MessageNoticeActivity.class,
                started(c.get(), MessageNoticeActivity.class)).setup();
        MessageNoticeActivity l = list.get();
        // With no feedback yet the list shows its empty view, whose suggestion button opens the
        // feedback screen; the list is paused meanwhile so that resume reloads it.
        waitUntil(() -> l.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        l.findViewById(R.id.tv_suggestion).performClick();
        Intent open = started(l, FeedBackActivity.class);
        list.pause();

        // Whitespace-only content is refused and the screen stays open; the same intent then opens
        // a second screen that accepts real content.
        FeedBackActivity empty = feedback(open, "  ");
        waitUntil(() -> true);
        assertFalse(empty.isFinishing());
        FeedBackActivity fb = feedback(open, "搜不到想要的菜");
        waitUntil(fb::isFinishing);

        list.resume();
        RecyclerView messages = l.findViewById(R.id.mRecyclerView);
        // After resume the single feedback is the only message, the empty view is gone and
        // view_read is visible on the item.
        waitUntil(() -> messages.getChildCount() == 1);
        assertEquals(View.GONE, l.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("搜不到想要的菜", text(messages.getChildAt(0), R.id.tv_user_chat_content));
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.view_read).getVisibility());

        messages.getChildAt(0).performClick();
        FeedBackInfoActivity info = Robolectric.buildActivity(FeedBackInfoActivity.class,
                started(l, FeedBackInfoActivity.class)).setup().get();
        RecyclerView thread = info.findViewById(R.id.mRecyclerView);
        // The loaded thread holds two entries, the first being the feedback text; a sent reply
        // becomes the third and the input box is emptied.
        waitUntil(() -> thread.getChildCount() == 2);
        assertEquals("搜不到想要的菜", text(thread.getChildAt(0), R.id.tv_feedinfo_content));
        ((EditText) info.findViewById(R.id.edt_reply)).setText("还想要川菜");
        info.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> thread.getChildCount() == 3);
        assertEquals("还想要川菜", text(thread.getChildAt(2), R.id.tv_feedinfo_content));
        assertEquals("", ((EditText) info.findViewById(R.id.edt_reply)).getText().toString());
    }
}
