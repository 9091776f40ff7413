/*
 * Opens MenuDetailActivity with an id extra and checks the recipe name, description, type,
 * ingredient list and step list. It also checks the collect toggle against the backend's stored
 * count, sharing, going back, and the logged-out path that routes to login. The h2000dp qualifier
 * keeps the screen tall enough to lay out the list items that are read, because
 * findViewHolderForAdapterPosition returns no holder for a position that is not laid out.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.StartTest.shown;
import static cn.talvilio.recipe.TestSupport.backend;
import static cn.talvilio.recipe.TestSupport.loginByPhone;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.RecipeBackend;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;

/** Job 8: the recipe detail, opened with the intent MenuDetailActivity.actionStart builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecipeDetailTest {

    private static ActivityController<MenuDetailActivity> open(String id) {
        // The id travels as a String extra named id; setup runs the activity through to resumed,
        // so a logged-out redirect has already happened when this returns.
        return Robolectric.buildActivity(MenuDetailActivity.class, new Intent().putExtra("id", id)).setup();
    }

    private static String text(MenuDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView v) {
        // Compares drawables by the resource id they were created from, which is how the collect
        // state is read off the icon.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void click(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    private static String started(MenuDetailActivity a) {
        // Pops the next recorded start; if none was recorded this throws a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInUserSeesTheRecipeCollectsUncollectsAndShares() {
        RecipeBackend backend = backend();
        loginByPhone("13800004001");
        MenuDetailActivity detail = open("1").get();
        // The name field stays empty until the recipe has loaded, so its length gates the checks
        // that follow.
        waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        assertEquals("红烧肉", text(detail, R.id.tv_name));
        assertEquals("肥而不腻、入口即化的经典家常红烧肉。", text(detail, R.id.tv_describe));
        assertEquals("家常菜", text(detail, R.id.tv_type1));
        RecyclerView ingredients = detail.findViewById(R.id.mRecyclerView_list);
        RecyclerView steps = detail.findViewById(R.id.mRecyclerView_practice);
        assertEquals(6, ingredients.getAdapter().getItemCount());
        assertEquals("五花肉", shown(ingredients, 0, R.id.tv_name));
        assertEquals("500克", shown(ingredients, 0, R.id.tv_num));
        // Step labels count from 1 out of the total, so position 1 of four steps reads 步骤2/4.
        assertEquals("步骤2/4", shown(steps, 1, R.id.tv_step));
        assertEquals("锅中放少许油和冰糖，小火炒出糖色。", shown(steps, 1, R.id.tv_practice));

        ImageView collect = detail.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.ic_detail_uncollect, icon(collect));
        click(collect);
        // Each tap must change both the backend's collect count for this phone and the icon; both
        // are awaited before the toast is read.
        waitUntil(() -> backend.collectCount("13800004001") == 1 && icon(collect) == R.mipmap.ic_detail_collected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(collect);
        waitUntil(() -> backend.collectCount("13800004001") == 0 && icon(collect) == R.mipmap.ic_detail_uncollect);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.iv_share));
        assertEquals(ShareActivity.class.getName(), started(detail));
        click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void loggedOutOpenGoesToLoginAndClosesWhenTheUserComesBackLoggedOut() {
        backend();
        ActivityController<MenuDetailActivity> c = open("1");
        assertEquals(LoginActivity.class.getName(), started(c.get()));
        assertFalse(c.get().isFinishing());
        // The redirect to login leaves the detail open; it finishes only when it resumes and the
        // user is still logged out.
        c.pause().resume();
        assertTrue(c.get().isFinishing());
    }
}
