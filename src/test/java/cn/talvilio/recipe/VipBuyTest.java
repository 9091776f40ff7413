/*
 * Drives VipActivity in Robolectric against the in-process backend replacement from TestSupport,
 * logging in by phone wherever a user is needed. The tests read the products and pay ways loaded
 * over the network, leave for VipBuyWebActivity and come back to the fail and result dialogs, and
 * mark a WeChat-pay order paid on the backend so that a VIP recipe then opens. They also cover the
 * discount countdown, a buy tap before loading and a logged-out user. Each login uses its own
 * mobile number, so users, orders and VIP state stay apart in the shared backend.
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
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.recipe.dialog.PayFailDialog;
import app.recipe.dialog.PayResultDialog;
import app.recipe.dialog.PaySuccessDialog;
import app.recipe.dialog.ToBeVipDialog;
import app.util.SharedPrefs;
import app.util.TimeUtils;
import backend.RecipeBackend;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.center.VipBuyWebActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.network.PostApi;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** Buying VIP (job 12) through VipActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {

    private RecipeBackend backend;

    @Before
    public void setUp() {
        // Each test therefore starts with no logged-in user, and tests that need one call
        // loginByPhone themselves.
        backend = TestSupport.backend();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the VIP page and waits for the backend's products and pay ways. */
    private static ActivityController<VipActivity> openVip(Intent intent) {
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class, intent).setup();
        RecyclerView types = c.get().findViewById(R.id.activity_vip_recyclerview);
        // Products arrive asynchronously, and three rows is the count the tests expect, so callers
        // get a fully loaded page.
        waitUntil(() -> types.getChildCount() == 3);
        return c;
    }

    @Test
    public void productsAndPayWaysComeFromBackendAndChoiceChangesPrice() {
        loginByPhone("13900000801");
        VipActivity a = openVip(null).get();
        GridView ways = a.findViewById(R.id.activity_vip_pay_type_grid);
        assertEquals(2, ways.getCount());
        assertEquals("网页支付", ((TextView) ways.getChildAt(1).findViewById(R.id.vip_pay_type_name_tv)).getText().toString());
        assertEquals("￥19.90", text(a, R.id.bottom_price));
        assertEquals("原价￥30.00", text(a, R.id.bottom_discount));

        ((RecyclerView) a.findViewById(R.id.activity_vip_recyclerview)).getChildAt(2).performClick();
        assertEquals("￥128.00", text(a, R.id.bottom_price));
        assertEquals("原价￥360.00", text(a, R.id.bottom_discount));

        // 两个标签各显示自己的网页，切到时才加载
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals("VIP特权", tabs.getTabAt(0).getText().toString());
        assertEquals(PostApi.VIP_MEMEBER, shadowOf((WebView) a.findViewById(R.id.web_left)).getLastLoadedUrl());
        tabs.getTabAt(1).select();
        // The right web view is expected to exist only after its tab is selected and the looper
        // has run, so the lookup waits for it instead of reading null.
        waitUntil(() -> a.findViewById(R.id.web_right) != null);
        assertEquals(PostApi.VIP_FEEDBACK, shadowOf((WebView) a.findViewById(R.id.web_right)).getLastLoadedUrl());

        // 优惠倒计时从第一次打开算起：一小时后再打开还剩约十小时
        long start = SharedPrefs.getLong(Constants.ShareKeyValue.VIP_DISCOUNT_TIME);
        assertTrue(start > 0);
        // Moving the stored start back 3,600,000 ms (one hour) must carry over to a new
        // VipActivity, which counts from the stored time instead of restarting. The regex lets a
        // second pass before the label is read.
        SharedPrefs.put(Constants.ShareKeyValue.VIP_DISCOUNT_TIME, start - 3_600_000L);
        VipActivity again = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(text(again, R.id.vip_time_count_down).matches("09:59:\\d\\d|10:00:00"));
    }

    @Test
    public void discountCountdownRollsOverWholeUnitsAndStopsWhenThePageCloses() {
        // 3,600,000 ms and 3,600 s are both one whole hour and must carry into the hour field as
        // 01:00:00, while 60,000 ms and 60 s carry into minutes.
        assertEquals("01:00:00", TimeUtils.getInstance().formatMillis(3_600_000L));
        assertEquals("00:01:00", TimeUtils.getInstance().formatMillis(60_000L));
        assertEquals("01:00:00", TimeUtils.getInstance().formatSeconds(3600));
        assertEquals("00:01:00", TimeUtils.getInstance().formatSeconds(60));

        loginByPhone("13900000806");
        ActivityController<VipActivity> c = openVip(null);
        TextView countDown = c.get().findViewById(R.id.vip_time_count_down);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String shown = countDown.getText().toString();
        // Five more seconds of looper time after destroy must leave the text as it was, because a
        // timer that was still ticking would have moved it.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown, countDown.getText().toString());
    }

    @Test
    public void payPageThenUnpaidShowsFailDialogWhoseRetryShowsQueryResult() {
        loginByPhone("13900000802");
        ActivityController<VipActivity> c = openVip(null);
        VipActivity a = c.get();
        GridView ways = a.findViewById(R.id.activity_vip_pay_type_grid);
        // Position 1 is the web-pay way named in the first test, so the order reply carries a
        // payUrl rather than payParam.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        a.findViewById(R.id.bottom_vip_buy_tv).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent intent = shadowOf(a).getNextStartedActivity();
        // Built the way RecipeApi.createOrder builds a web-pay payUrl: the backend base followed
        // by pay/page and the new order number.
        String url = backend.baseUrl() + "pay/page?orderNo=" + backend.lastOrderNo();
        assertEquals(VipBuyWebActivity.class.getName(), intent.getComponent().getClassName());
        // VipActivity is paused while the web page covers it, and the resume after back is what
        // makes it query the still unpaid order.
        c.pause();
        VipBuyWebActivity web = Robolectric.buildActivity(VipBuyWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.fragment_webview)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) web.findViewById(R.id.fragment_webview)).getSettings().getMixedContentMode());
        web.findViewById(R.id.back_btn).performClick();
        assertTrue(web.isFinishing());
        c.resume();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayFailDialog);
        Dialog fail = ShadowDialog.getLatestDialog();
        // Retrying queries the order again, and because it is still unpaid the result dialog
        // replaces the fail dialog.
        fail.findViewById(R.id.tv_refresh).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertFalse(fail.isShowing());
        assertTrue(result.isShowing());
        assertEquals("查询结果", ((TextView) result.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.message)).getText().toString().startsWith("查无付款成功记录"));
    }

    @Test
    public void paidOrderShowsSuccessAndMakesUserVip() {
        loginByPhone("13900000803");
        // The first result for this word is expected to be a VIP recipe, so a tap by a non-VIP
        // user opens ToBeVipDialog rather than the detail page.
        ClassifyActivity list = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent().putExtra("word", "白切鸡")).setup().get();
        RecyclerView recipes = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> recipes.getChildCount() > 0);
        recipes.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToBeVipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent toVip = shadowOf(list).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());

        // 默认的微信支付：本机没有微信，无人应答；测试自己把订单记为已支付
        ActivityController<VipActivity> c = openVip(toVip);
        // Saved before the buy tap so that the wait below can tell when the backend holds a new
        // order.
        String lastOrder = backend.lastOrderNo();
        c.get().findViewById(R.id.bottom_vip_buy_tv).performClick();
        waitUntil(() -> !Objects.equals(backend.lastOrderNo(), lastOrder));
        backend.markOrderPaid(backend.lastOrderNo());
        // 用户从微信回到本页（下单结果到达之后的那次回来才会查单）
        waitUntil(() -> {
            // The pause and resume are repeated on every poll until the success dialog appears,
            // because a single pair might come too early.
            c.pause().resume();
            return ShadowDialog.getLatestDialog() instanceof PaySuccessDialog;
        });
        waitUntil(() -> UserModeConfig.getInstance().isVipIsValid());

        // The same row now opens MenuDetailActivity, which shows that the VIP state has reached
        // the list screen.
        recipes.getChildAt(0).performClick();
        assertEquals(MenuDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyWithoutProductOnlyAsksToChoose() {
        loginByPhone("13900000804");
        String lastOrder = backend.lastOrderNo();
        // Only create() runs, so the products have not been requested yet and the adapter is still
        // null.
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).create();
        RecyclerView types = c.get().findViewById(R.id.activity_vip_recyclerview);
        assertNull(types.getAdapter());
        c.get().findViewById(R.id.bottom_vip_buy_tv).performClick();
        assertEquals("请选择时长或支付方式", ShadowToast.getTextOfLatestToast());
        c.start().resume().visible();
        waitUntil(() -> types.getChildCount() == 3);
        // The unchanged last order number shows that the early tap sent no order to the backend.
        assertEquals(lastOrder, backend.lastOrderNo());
    }

    @Test
    public void loggedOutUserIsSentToLoginAndPageClosesIfStillLoggedOut() {
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        // With no user logged in, setup() sends the app straight to LoginActivity while
        // VipActivity stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(c.get().isFinishing());
        // The pause and resume stand for coming back from login without logging in, after which
        // the page finishes itself.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }
}
