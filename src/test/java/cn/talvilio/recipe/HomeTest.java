/*
 * Tests the main screen's tabs, the home tab's entry points, search and the category recipe list
 * against the test backend. home() launches to MainActivity and keeps the activity, the home tab's
 * view and its two lists in fields. It waits until both lists have rows, and most tests call it
 * first. tab() then reports the first visible fragment of the stored activity. click() and tap()
 * act as a user does; tap() takes explicit event times so the brand tab's double-tap handling sees
 * chosen intervals. settle() advances the looper clock so refresh and load-more animations finish.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.StartTest.shown;
import static cn.talvilio.recipe.TestSupport.launchToMain;
import static cn.talvilio.recipe.TestSupport.next;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.recipe.dialog.ToBeVipDialog;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;
import cn.talvilio.recipe.activity.menu.SearchActivity;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.frament.home.BrandHomeFragment;
import cn.talvilio.recipe.frament.home.CenterHomeFragment;
import cn.talvilio.recipe.frament.home.ClassifyHomeFragment;
import cn.talvilio.recipe.frament.home.CollectHomeFragment;
import cn.talvilio.recipe.frament.home.VIPHomeFragment;

/** Jobs 2 to 5: the main tabs, the home tab's entries, the search and the category list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reassigned when a test builds a new MainActivity; tab() reads whatever is stored here at the
     * time.
     */
    private MainActivity main;
    private View home;
    private RecyclerView classify;
    private RecyclerView hot;

    /** The main screen after a first launch, with the home tab filled from the backend. */
    private void home() {
        main = launchToMain();
        home = tab().getView();
        classify = home.findViewById(R.id.mRecyclerView_classify);
        hot = home.findViewById(R.id.mRecyclerView_hot);
        // Waits for both the hot list and the category grid, so later taps on their rows find
        // bound views.
        waitUntil(() -> hot.getAdapter().getItemCount() > 0 && classify.getAdapter().getItemCount() > 0);
    }

    private Fragment tab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        // Null when no fragment is visible, so a caller's getClass() then throws
        // NullPointerException.
        return null;
    }

    private static void click(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    private static void tap(View v, long at) {
        // A down and an up 50 ms later at the view's origin make one tap; the given time lets a
        // test space taps, e.g. 2000 and 2200 are 200 ms apart.
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil(() -> true);
    }

    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the refresh layout's animation run, then waits for the answer. */
    private static void settle() {
        // Two seconds of looper time, run at once rather than waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void tabsSwitchDoubleTapScrollsHomeUpAndVipTabFollowsTheConfig() {
        home();
        // With the default config the VIP tab is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_vip).getVisibility());
        int[] tabs = {R.id.tab_vip, R.id.tab_classify, R.id.tab_collect, R.id.tab_mine};
        Class<?>[] shown = {VIPHomeFragment.class, ClassifyHomeFragment.class, CollectHomeFragment.class, CenterHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            // Each tab shows its own fragment class, in the order of both arrays.
            assertEquals(shown[i], tab().getClass());
        }
        View brandTab = main.findViewById(R.id.tab_brand);
        tap(brandTab, 1000);
        assertEquals(BrandHomeFragment.class, tab().getClass());
        NestedScrollView scroll = home.findViewById(R.id.nestedscrollview);
        scroll.scrollTo(0, 300);
        assertTrue(scroll.getScrollY() > 0);
        // Two taps 200 ms apart on the already selected brand tab count as a double tap and scroll
        // the home page back to the top.
        tap(brandTab, 2000);
        tap(brandTab, 2200);
        assertEquals(0, scroll.getScrollY());

        // 首页的“更多”、分类图标和分类表里 id 为 0 的“更多”切到分类，VIP 图标切到 VIP
        View[] entries = {home.findViewById(R.id.rl_more), home.findViewById(R.id.iv_brand_classify),
                classify.findViewHolderForAdapterPosition(9).itemView, home.findViewById(R.id.iv_vip)};
        // Category row 9 is the more entry. After each entry the brand tab is tapped at 3000,
        // 4000, 5000 and 6000, 1000 ms apart and after the 2200 tap, so each acts as a single tap
        // back to home.
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(i < 3 ? ClassifyHomeFragment.class : VIPHomeFragment.class, tab().getClass());
            tap(brandTab, 3000 + 1000 * i);
        }

        // The flag is changed before a new MainActivity is built, and the checks use that new
        // activity's views.
        UserModeConfig.getInstance().setIsShowAd("0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View vipIcon = tab().getView().findViewById(R.id.iv_vip);
        assertEquals(View.GONE, main.findViewById(R.id.tab_vip).getVisibility());
        assertEquals(View.GONE, vipIcon.getVisibility());
        // performClick still runs on a GONE view; the home tab must stay shown.
        click(vipIcon);
        assertEquals(BrandHomeFragment.class, tab().getClass());
    }

    @Test
    public void bannerCategoryHotRecipeAndShareTapsOpenTheirScreens() {
        home();
        ConvenientBanner<?> banner = home.findViewById(R.id.mConvenientBanner);
        // Banner pages are added after the data arrives, so the test waits for the first page
        // view.
        waitUntil(() -> banner.getViewPager().getChildCount() > 0);
        click(banner.getViewPager().getChildAt(0).findViewById(R.id.mIvImage));
        ClassifyActivity list = next(ClassifyActivity.class);
        assertEquals("家常菜", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView recipes = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> recipes.getAdapter().getItemCount() == 6);

        // Category row 3 opens a list of two soups, where row 1 is VIP-only.
        click(classify.findViewHolderForAdapterPosition(3).itemView);
        list = next(ClassifyActivity.class);
        RecyclerView soups = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> soups.getAdapter().getItemCount() == 2);
        assertEquals("玉米排骨汤", shown(soups, 1, R.id.tv_name));
        click(soups.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToBeVipDialog);
        click(soups.findViewHolderForAdapterPosition(0).itemView);
        // This must be the detail screen, so tapping the VIP-only row must have started nothing.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("id"));

        click(hot.findViewHolderForAdapterPosition(0).itemView);
        // Hot row 0 opens the detail with id 4; only the extra is checked here.
        assertEquals("4", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));

        click(home.findViewById(R.id.iv_share));
        ShareActivity share = next(ShareActivity.class);
        RecyclerView targets = share.findViewById(R.id.mRecyclerView);
        assertEquals("微信", shown(targets, 0, R.id.tv_title));
        assertEquals("朋友圈", shown(targets, 1, R.id.tv_title));
        click(share.findViewById(R.id.tv_cancel));
        // Cancel finishes the share screen.
        assertTrue(share.isFinishing());
    }

    @Test
    public void categoryListAsksForAFailedPageAgainOnTheNextLoadMore() {
        TestSupport.backend();
        // Built directly with a search-word extra rather than reached from home, so only the
        // backend is needed.
        ClassifyActivity list = Robolectric.buildActivity(ClassifyActivity.class, new Intent().putExtra("word", "盐")).setup().get();
        RecyclerView recipes = list.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.mRefreshLayout);
        waitUntil(() -> recipes.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreWhileBackendDown(refresh);
        assertTrue(refresh.autoLoadMore());
        settle();
        // 13 = 10 + 3: the page that failed while the backend was down is fetched again and
        // appended once, neither lost nor doubled.
        waitUntil(() -> recipes.getAdapter().getItemCount() == 13);
    }

    @Test
    public void searchRefusesEmptyWordFindsByWordPagesAndSuggestsWhenNothingFound() {
        home();
        click(home.findViewById(R.id.tv_search));
        SearchActivity search = next(SearchActivity.class);
        RecyclerView popular = search.findViewById(R.id.rv_recommend);
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = search.findViewById(R.id.mRefreshLayout);
        // Eight popular words load before any search.
        waitUntil(() -> popular.getAdapter().getItemCount() == 8);

        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入要搜索的菜谱", ShadowToast.getTextOfLatestToast());
        // An empty word only toasts; the results area stays hidden.
        assertEquals(View.GONE, refresh.getVisibility());

        EditText box = search.findViewById(R.id.edt_search);
        box.setText("盐");
        click(search.findViewById(R.id.tv_search));
        waitUntil(() -> results.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, search.findViewById(R.id.layout_recommend).getVisibility());
        TestSupport.loadMoreWhileBackendDown(refresh);
        refresh.autoLoadMore();
        settle();
        waitUntil(() -> results.getAdapter().getItemCount() == 13);
        // After all 13 results, no further load starts.
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        settle();
        // Refresh reloads the first page, replacing the 13 rows with 10.
        waitUntil(() -> results.getAdapter().getItemCount() == 10);

        box.setText("榴莲");
        // The keyboard's search action runs the search as the button does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView suggestions = search.findViewById(R.id.rv_empty);
        waitUntil(() -> suggestions.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_empty).getVisibility());
        // With no results, the suggestion area shows and the results area is hidden.
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void homeShowsTheNoNetworkViewWhileConnectivityIsGone() {
        home();
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Saved so the original active network can be put back afterwards.
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(lost);
        // The active network is changed before broadcasting, so any query made when the broadcast
        // arrives already returns the lost network.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        waitUntil(() -> home.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        assertEquals("当前无网络，点击刷新", ((TextView) home.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.nestedscrollview).getVisibility());

        NetworkInfo back = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Restores the saved network, while the broadcast carries a newly built connected
        // NetworkInfo as its extra.
        shadowOf(connectivity).setActiveNetworkInfo(active);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, back));
        // Waits for the content to come back, then checks that the error view is hidden.
        waitUntil(() -> home.findViewById(R.id.nestedscrollview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rl_error).getVisibility());
    }
}
