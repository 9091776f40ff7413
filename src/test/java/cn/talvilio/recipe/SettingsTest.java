/*
 * Exercises OtherSettingActivity: showing and clearing the cache size, logging out and closing the
 * account against the backend and SharedPrefs, the two agreement rows, and three switch screens
 * that store boolean flags. settings() builds the screen and waits for its six rows. row() clicks
 * by child index, which matches the adapter position only while all six rows are laid out from the
 * top. confirm() presses tv_confirm in the most recently shown dialog, so it must follow the click
 * that opened that dialog.
 */
package cn.talvilio.recipe;

import static cn.talvilio.recipe.TestSupport.loginByPhone;
import static cn.talvilio.recipe.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.SharedPrefs;
import backend.RecipeBackend;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.center.OtherSettingActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;

/** Settings (job 14): rows, clear cache, log out, close account and the three switch screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static ActivityController<OtherSettingActivity> settings() {
        ActivityController<OtherSettingActivity> c = Robolectric.buildActivity(OtherSettingActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.mRecyclerView);
        // The six rows: 0 and 1 are agreement links, 2 to 4 open the switch screens and 5 shows
        // the cache size.
        waitUntil(() -> rows.getChildCount() == 6);
        return c;
    }

    private static void row(Activity a, int position) {
        ((RecyclerView) a.findViewById(R.id.mRecyclerView)).getChildAt(position).performClick();
    }

    private static String cacheText(Activity a) {
        RecyclerView rows = a.findViewById(R.id.mRecyclerView);
        return ((TextView) rows.getChildAt(5).findViewById(R.id.tv_number)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private static void write(File file, int bytes) throws IOException {
        // Creates missing parent folders so that nested paths such as glide/a.bin can be written;
        // the file receives the given count of zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void clearCacheEmptiesBothCacheFoldersAndShowsZero() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // 3 << 19 is 1572864 bytes (1.5 MB) and 1 << 18 is 262144 bytes (0.25 MB), so the two
        // folders together read 1.75M.
        write(new File(app.getCacheDir(), "glide/a.bin"), 3 << 19);
        write(new File(app.getExternalCacheDir(), "b.bin"), 1 << 18);
        OtherSettingActivity a = settings().get();
        assertEquals("1.75M", cacheText(a));

        // Row 5 asks for confirmation first. After confirming, both folders list no entries, so
        // the glide subfolder itself is gone too, and the row reads 0M.
        row(a, 5);
        confirm();
        waitUntil(() -> true);
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals(0, app.getExternalCacheDir().listFiles().length);
        assertEquals("0M", cacheText(a));
    }

    @Test
    public void logOutEndsTheSessionAndCloseAccountRemovesTheUser() {
        RecipeBackend backend = TestSupport.backend();
        loginByPhone("13800007011");
        // The session cookie is read before logging out so the backend can be asked afterwards
        // whether that session still lives.
        String session = SharedPrefs.getString("cookie");
        OtherSettingActivity a = settings().get();
        a.findViewById(R.id.tv_logout).performClick();
        confirm();
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging out ends the session but keeps the account, and resets the stored nickname and
        // cookie to empty strings.
        assertFalse(backend.sessionLive(session));
        assertTrue(backend.userExists("13800007011"));
        assertEquals("", SharedPrefs.getString("nick_name"));
        assertEquals("", SharedPrefs.getString("cookie"));

        loginByPhone("13800007012");
        OtherSettingActivity b = settings().get();
        // Closing the account instead deletes the user on the backend and empties the stored
        // cookie and phone.
        b.findViewById(R.id.tv_logOff).performClick();
        confirm();
        waitUntil(b::isFinishing);
        assertFalse(backend.userExists("13800007012"));
        assertEquals("", SharedPrefs.getString("cookie"));
        assertEquals("", SharedPrefs.getString("phone_num"));
    }

    @Test
    public void agreementRowsOpenTheBrowserAndEachSwitchFlipsAndKeepsItsFlag() throws Exception {
        OtherSettingActivity a = settings().get();
        row(a, 0);
        assertEquals(BrowserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(a, 1);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").contains("privacy"));

        // Rows 2, 3 and 4 map in order to these preference keys.
        String[] keys = {"personalized_recommendation", "regional_recommendation", "advertising_feedback_and_setting"};
        for (int i = 0; i < keys.length; i++) {
            row(a, 2 + i);
            Intent intent = shadowOf(a).getNextStartedActivity();
            // The switch screen's class is taken from the started intent, so the loop handles all
            // three screens alike.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ImageView flip = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.iv_switch);
            // A new switch shows ic_on while its flag is unset; one tap stores true and shows
            // ic_off, so a stored true goes with the off icon.
            assertShows(R.mipmap.ic_on, flip);
            flip.performClick();
            assertTrue(keys[i], SharedPrefs.getBoolean(keys[i]));
            assertShows(R.mipmap.ic_off, flip);

            // A second screen built from the same intent reads the stored flag back as ic_off;
            // tapping again stores false and shows ic_on.
            ImageView again = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.iv_switch);
            assertShows(R.mipmap.ic_off, again);
            again.performClick();
            assertFalse(keys[i], SharedPrefs.getBoolean(keys[i]));
            assertShows(R.mipmap.ic_on, again);
        }
    }

    private static void assertShows(int resId, ImageView view) {
        assertEquals(resId, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
