/*
 * Runs the launch from SplashActivity through the agreement dialogs to SplashADActivity and
 * MainActivity, then checks the update offer over the main screen. Accepting the agreement sets
 * the agreement flag in SharedPrefs, and a later launch with it set shows no agreement dialog.
 * TestSupport provides the backend, the full launch (launchToMain) and the step that expects a
 * given next screen (next). withText and shown are package-level so that other classes here, such
 * as RecipeDetailTest, reuse them.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.TestSupport.launchToMain;
import static cn.talvilio.recipe.TestSupport.next;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.recipe.dialog.AgreementDialog;
import app.recipe.dialog.AgreementDialog2;
import app.recipe.dialog.ConfirmDialog;
import app.util.SharedPrefs;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.splash.SplashADActivity;
import cn.talvilio.recipe.activity.splash.SplashActivity;

/** Job 1: the start from the launcher activity, the agreement dialogs and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The view on screen that reads text. */
    static View withText(View v, String text) {
        // Depth-first search: v itself is checked first, then each child in order, so the first
        // match in tree order wins; null when nothing under v has exactly this text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String shown(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // such a position fails here with a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAgreesAndFillsHomeAndLaterLaunchSkipsTheDialog() {
        MainActivity main = launchToMain();
        assertTrue(SharedPrefs.getBoolean("agreement"));
        RecyclerView classify = main.findViewById(R.id.mRecyclerView_classify);
        RecyclerView hot = main.findViewById(R.id.mRecyclerView_hot);
        ConvenientBanner<?> banner = main.findViewById(R.id.mConvenientBanner);
        // The hot list, the category list and the banner all fill after launch, so each is awaited
        // before any count is read.
        waitUntil(() -> hot.getAdapter().getItemCount() > 0 && classify.getAdapter().getItemCount() > 0
                && banner.getViewPager().getAdapter() != null);
        // Ten categories that end with 更多, six hot recipes and three banner pages.
        assertEquals(10, classify.getAdapter().getItemCount());
        assertEquals("家常菜", shown(classify, 0, R.id.tv_classify_name));
        assertEquals("更多", shown(classify, 9, R.id.tv_classify_name));
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals("番茄炒蛋", shown(hot, 0, R.id.tv_hot_name));
        assertEquals(3, banner.getViewPager().getAdapter().getCount());

        // With the flag already set, a second splash launch shows no agreement dialog and goes
        // straight on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        next(SplashADActivity.class);
    }

    @Test
    public void disagreeShowsSecondDialogWhoseAgreeGoesOn() {
        TestSupport.backend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        // Disagreeing hides the first dialog and shows AgreementDialog2 without starting any
        // screen; peek checks the queue without consuming it.
        first.findViewById(R.id.tv_disagree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second instanceof AgreementDialog2 && second.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Agreeing in the second dialog still sets the flag and continues the launch.
        second.findViewById(R.id.tv_know).performClick();
        next(SplashADActivity.class);
        assertTrue(SharedPrefs.getBoolean("agreement"));
    }

    @Test
    public void startGoesOnToTheMainScreenWhenTheConfigCannotBeFetched() {
        TestSupport.backend();
        // The backend is stopped before the splash starts, so the config cannot be fetched, yet
        // the launch must still reach MainActivity.
        TestSupport.stopBackend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        next(SplashADActivity.class);
        next(MainActivity.class);
        assertTrue(SharedPrefs.getBoolean("agreement"));
    }

    @Test
    public void updateOfferOpensTheDownloadPageOrCloses() {
        String base = TestSupport.backend().baseUrl();
        launchToMain();
        // The offer arrives after the main screen is up, so it is awaited as the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        withText(offer.getWindow().getDecorView(), "立即更新").performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is the backend base URL with download appended, opened as ACTION_VIEW, and the
        // offer closes.
        assertEquals(base + "download", view.getDataString());
        assertFalse(offer.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for a dialog other than the first offer shows that a new MainActivity offers the
        // update again; its dismiss button closes it without starting anything.
        waitUntil(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog again = ShadowDialog.getLatestDialog();
        withText(again.getWindow().getDecorView(), "下次再说").performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
