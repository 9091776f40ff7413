/*
 * Tests the collections tab: the logged-out prompts, listing collected recipes, select-all delete
 * with cancel and confirm, and the recently viewed page grouped by day. Each test gets its backend
 * from TestSupport and may log in by phone. It then calls openRecipe for detail screens, which
 * collects a recipe on request; opening one without collecting is enough for it to appear under
 * recently viewed. Only after that is MainActivity built, and collectTab() chooses the tab.
 * names() reads the rows currently laid out, while backend.collectCount shows what the server
 * kept.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.TestSupport.loginByPhone;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.RecipeBackend;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;
import cn.talvilio.recipe.frament.home.ClassifyHomeFragment;
import cn.talvilio.recipe.frament.home.CollectHomeFragment;

/** The collections tab (job 9): my collections and recently viewed, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CollectTest {

    /** MainActivity with the collections tab chosen as a user chooses it; returns the tab's view. */
    private static View collectTab(ActivityController<MainActivity> c) {
        c.get().findViewById(R.id.tab_collect).performClick();
        waitUntil(() -> true);
        // Looks the fragment up by type rather than visibility, so a repeat call while the tab is
        // already shown still finds it.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectHomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no collections tab");
    }

    /** Opens a recipe's detail as the app does and waits until it shows; collects it when asked. */
    private static void openRecipe(String id, boolean collect) {
        ActivityController<MenuDetailActivity> d = Robolectric.buildActivity(MenuDetailActivity.class,
                new Intent().putExtra("id", id)).setup();
        TextView collects = d.get().findViewById(R.id.tv_collect);
        // The collect-count text fills in only once the detail has loaded, so the test waits for
        // it before touching the icon.
        waitUntil(() -> collects.getText().length() > 0);
        if (collect) {
            ImageView icon = d.get().findViewById(R.id.iv_collect);
            Drawable uncollected = icon.getDrawable();
            icon.performClick();
            // Compares drawable identity: the icon counts as collected once it holds a different
            // Drawable object than before the click.
            waitUntil(() -> icon.getDrawable() != uncollected);
        }
        // Tears the detail screen down before the next recipe is opened.
        d.pause().stop().destroy();
    }

    /** The recipe names that a list's rows show. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only rows attached to the layout, not the adapter's items; the
        // h1000dp screen keeps these short lists fully on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name, such as the login or empty views, are left out.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void loggedOutUserSeesLoginPromptOnBothPages() {
        TestSupport.backend();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = collectTab(c);
        RecyclerView collects = tab.findViewById(R.id.mRecyclerView_collect);
        // The login prompt lives inside the list, so it is looked up through the list.
        assertEquals(View.VISIBLE, collects.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, collects.findViewById(R.id.ll_nodata).getVisibility());
        click(collects, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) tab.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Page 1 of the ViewPager is the recently viewed list.
        waitUntil(() -> true);
        RecyclerView seen = tab.findViewById(R.id.mRecyclerView_recently_see);
        assertEquals(View.VISIBLE, seen.findViewById(R.id.ll_login).getVisibility());
        assertEquals("登录后查看浏览记录", ((TextView) seen.findViewById(R.id.tv_login_content)).getText().toString());
        // No edit button is offered while logged out.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void collectedRecipesAreListedAndSelectAllDeleteRemovesThemAfterConfirmOnly() {
        RecipeBackend backend = TestSupport.backend();
        String mobile = "13800006001";
        loginByPhone(mobile);
        openRecipe("1", true);
        openRecipe("3", true);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = collectTab(c);
        RecyclerView list = tab.findViewById(R.id.mRecyclerView_collect);
        waitUntil(() -> names(list).size() == 2);
        // Both collected recipes are listed once the tab loads.
        assertEquals(Arrays.asList("麻婆豆腐", "红烧肉"), names(list));

        click(tab, R.id.tv_edit);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_delete).getVisibility());
        // mCheckBox is the select-all box; afterwards each row checkbox that exists must be both
        // visible and ticked.
        click(tab, R.id.mCheckBox);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.cb_select);
            assertTrue(box == null || box.isShown() && box.isChecked());
        }
        click(tab, R.id.tv_delete);
        // Cancelling the confirm dialog must leave both the server's count and the list at 2.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(2, backend.collectCount(mobile));
        assertEquals(2, names(list).size());

        click(tab, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        waitUntil(() -> names(list).isEmpty());
        // The list empties and the server keeps no collections for this number.
        assertEquals(0, backend.collectCount(mobile));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_delete).getVisibility());

        // 没有收藏时“去收藏”切到分类页
        click(list, R.id.tv_go_collect);
        Fragment shown = null;
        // Keeps the last fragment that is not hidden rather than the first, and expects it to be
        // the categories tab.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof ClassifyHomeFragment);

        // 再删一次只发这次选中的：什么都没选时后端拒绝，上次删过的不会再发
        openRecipe("4", true);
        // collectTab is called for its click; pause then resume is followed by waiting for the one
        // new collection to be listed.
        collectTab(c);
        c.pause().resume();
        waitUntil(() -> names(list).size() == 1);
        click(tab, R.id.tv_edit);
        // Edit then delete with no row ticked.
        click(tab, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        waitUntil(() -> "请选择要删除的收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The count staying at 1 shows that the one remaining collection survived the confirm.
        assertEquals(1, backend.collectCount(mobile));
    }

    @Test
    public void recentlyViewedGroupsOpenedRecipesUnderTodayAndRefreshReloads() {
        TestSupport.backend();
        loginByPhone("13800006002");
        openRecipe("2", false);
        openRecipe("4", false);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = collectTab(c);
        ((ViewPager) tab.findViewById(R.id.mViewPager)).setCurrentItem(1);
        RecyclerView days = tab.findViewById(R.id.mRecyclerView_recently_see);
        // Waits for the nested per-day list to exist and to show both viewed recipes.
        waitUntil(() -> days.findViewById(R.id.mRecyclerView_time) != null && names(days.findViewById(R.id.mRecyclerView_time)).size() == 2);
        // The header is expected in yyyy-MM-dd form, using the JVM's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) days.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(Arrays.asList("番茄炒蛋", "宫保鸡丁"), names(days.findViewById(R.id.mRecyclerView_time)));

        // 不离开本页再看一道菜，下拉刷新后出现在最前
        openRecipe("7", false);
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_recently_see)).autoRefresh();
        // Each poll advances the main looper by 100 ms so the refresh animation can end and the
        // reload arrive.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return names(days.findViewById(R.id.mRecyclerView_time)).size() == 3;
        });
        assertEquals("剁椒鱼头", names(days.findViewById(R.id.mRecyclerView_time)).get(0));
    }
}
