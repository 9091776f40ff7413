/*
 * Robolectric tests that launch the app to MainActivity and tap the categories and VIP tabs as a
 * user would. They check what the backend's data fills in and which screen each tap starts. tab()
 * clicks a tab and returns the first visible fragment's view. started() and next() read the queue
 * of activities the app has started. settle() moves the main looper's clock on so refresh-layout
 * animations finish before a load is awaited. The tall h2000dp screen lets RecyclerView bind more
 * rows, since findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.StartTest.shown;
import static cn.talvilio.recipe.TestSupport.launchToMain;
import static cn.talvilio.recipe.TestSupport.next;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.recipe.dialog.ToBeVipDialog;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.activity.menu.ExclusiveActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;

/** Jobs 6 and 7: the categories tab and the VIP tab with its topics, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryTest {

    /** Taps the tab as a user does and returns the page it shows. */
    private static View tab(MainActivity main, int id) {
        click(main.findViewById(id));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first visible fragment is taken as the shown tab; if the click left none
            // visible, AssertionError is thrown.
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static void click(View v) {
        v.performClick();
        // The condition is already true, so the wait ends at its first check.
        waitUntil(() -> true);
    }

    /** Lets the refresh layout's animation run. */
    private static void settle() {
        // idleFor advances the main looper's clock by 2 s and runs everything due in that span, so
        // the animation completes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String started() {
        // Consumes the next started activity; with none started, getComponent is called on null
        // and throws NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void categoriesTabListsTheGroupsOpensACategoryAndAsksVipForALockedOne() {
        View page = tab(launchToMain(), R.id.tab_classify);
        RecyclerView groups = page.findViewById(R.id.mRecyclerView);
        // Four groups, the first holding its own nested list of cuisines.
        waitUntil(() -> groups.getAdapter().getItemCount() == 4);
        assertEquals("菜系", shown(groups, 0, R.id.tv_name));
        assertEquals("面点甜品", shown(groups, 3, R.id.tv_name));
        RecyclerView cuisines = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRecyclerView);
        assertEquals(4, cuisines.getAdapter().getItemCount());
        assertEquals("川菜", shown(cuisines, 0, R.id.tv_name));
        // Cuisine row 3 carries the VIP mark and row 0 does not, as the next two assertions check.
        View locked = cuisines.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.GONE, cuisines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_vip).getVisibility());

        click(cuisines.findViewHolderForAdapterPosition(0).itemView);
        ClassifyActivity list = next(ClassifyActivity.class);
        assertEquals("川菜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());

        // 鲁菜要会员：不打开分类，弹开通会员的对话框，确认后去会员页
        click(locked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ToBeVipDialog && dialog.isShowing());
        // Null here shows that tapping the locked category started no activity before the dialog
        // was confirmed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(dialog.findViewById(R.id.confirm));
        assertEquals(VipActivity.class.getName(), started());
        // Confirm both starts the VIP page and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void vipTabShowsBannerAndTopicsAndATopicPagesItsRecipes() {
        View page = tab(launchToMain(), R.id.tab_vip);
        RecyclerView topics = page.findViewById(R.id.mRecyclerView);
        ConvenientBanner<?> banner = page.findViewById(R.id.mConvenientBanner);
        // Waits for the three topics and for at least one banner page, since the banner fills in
        // separately.
        waitUntil(() -> topics.getAdapter().getItemCount() == 3 && banner.getViewPager().getChildCount() > 0);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        click(banner.getViewPager().getChildAt(0).findViewById(R.id.mIvImage));
        // Tapping the banner image in this freshly launched app leads to the login screen.
        assertEquals(LoginActivity.class.getName(), started());
        click(page.findViewById(R.id.tv_open_vip));
        assertEquals(VipActivity.class.getName(), started());

        click(topics.findViewHolderForAdapterPosition(0).itemView);
        ExclusiveActivity topic = next(ExclusiveActivity.class);
        assertEquals("一周家常菜", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView recipes = topic.findViewById(R.id.mRecyclerView);
        // The first page of a topic holds 10 recipes.
        waitUntil(() -> recipes.getAdapter().getItemCount() == 10);
        assertEquals("番茄炒蛋", shown(recipes, 0, R.id.tv_name));
        SmartRefreshLayout refresh = topic.findViewById(R.id.mRefreshLayout);
        TestSupport.loadMoreWhileBackendDown(refresh);
        // autoLoadMore returns true when it starts a load. The count then goes from 10 to 11 while
        // row 0 stays the same, so the new page was appended rather than replacing the list.
        assertTrue(refresh.autoLoadMore());
        settle();
        waitUntil(() -> recipes.getAdapter().getItemCount() == 11);
        assertEquals("番茄炒蛋", shown(recipes, 0, R.id.tv_name));
        assertEquals("双皮奶", shown(recipes, 10, R.id.tv_name));
        settle();
        // Once the last row has arrived, the layout starts no further load.
        assertFalse(refresh.autoLoadMore());

        click(recipes.findViewHolderForAdapterPosition(10).itemView);
        // peek leaves the intent queued, so the next line can take it and read its id extra.
        assertEquals(MenuDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("14", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
    }
}
