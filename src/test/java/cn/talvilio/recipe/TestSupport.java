package cn.talvilio.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelredex.demo.network_api.ApiBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.RecipeBackend;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.PhoneLoginActivity;
import cn.talvilio.recipe.activity.splash.SplashADActivity;
import cn.talvilio.recipe.activity.splash.SplashActivity;
import cn.talvilio.recipe.common.UserModeConfig;

/**
 * Shared by the tests: one backend replacement per test JVM (the app's PostApi is a singleton that
 * keeps the first base address), waits on the main looper, and a login through the real screen.
 */
public final class TestSupport {

    /**
     * One backend for all tests in this JVM; stopBackend clears it so the next backend() call can
     * start another.
     */
    private static RecipeBackend backend;
    /**
     * Zero until the first start. After that it holds the first backend's port, so every restart
     * answers at the address the PostApi singleton already keeps.
     */
    private static int port;

    private TestSupport() {
    }

    /** Starts the backend once, points the app at it and forgets the previous test's user config. */
    public static synchronized RecipeBackend backend() {
        if (backend == null) {
            backend = RecipeBackend.start(port);
            // Reading the port back from the base URL lets later starts reuse it, even when the
            // first start was asked for port 0.
            port = URI.create(backend.baseUrl()).getPort();
        }
        // Set on every call, so a test that changed the property gets the backend's address back
        // before the app reads it.
        System.setProperty(ApiBase.BASE_URL_PROPERTY, backend.baseUrl());
        // Each test starts logged out, whatever login an earlier test left in the UserModeConfig
        // singleton.
        UserModeConfig.getInstance().setUserModeConfig(null);
        return backend;
    }

    /** Stops the backend as a lost network would; the next backend() starts a fresh one on its port. */
    public static synchronized void stopBackend() {
        // Throws if no backend is running, because backend is null then.
        backend.stop();
        backend = null;
    }

    /** A load-more while the backend is down: waits for the no-network message, then starts it again. */
    public static void loadMoreWhileBackendDown(SmartRefreshLayout refresh) {
        stopBackend();
        // autoLoadMore returns false when it does not start a load, so this checks that a request
        // really went out.
        assertTrue(refresh.autoLoadMore());
        // The no-network toast shows that the request failed because the backend was down.
        waitUntil(() -> "无网络连接".equals(ShadowToast.getTextOfLatestToast()));
        // Runs main-looper work due in the next two seconds before the backend comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Restarts on the same port without touching the property, which still holds this address.
        backend = RecipeBackend.start(port);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The check runs before each idle, so a condition that never holds fails after about
            // ten seconds instead of hanging the test.
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads, such as network calls, time to post their
                // results to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the last change queued, so callers see the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the app asked for last, as the system would; checks which one it is. */
    public static <T extends Activity> T next(Class<T> screen) {
        // peek only waits for the start; getNext below consumes it, so the next call to next()
        // sees the following start.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built with the app's own intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A first launch from the launcher activity: agrees, then follows the app to MainActivity. */
    public static MainActivity launchToMain() {
        backend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen moves on only after the agree button in its latest dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        next(SplashADActivity.class);
        return next(MainActivity.class);
    }

    /** Logs in through PhoneLoginActivity with the code the backend sent, as a user does. */
    public static void loginByPhone(String mobile) {
        ActivityController<PhoneLoginActivity> controller = Robolectric.buildActivity(PhoneLoginActivity.class).setup();
        PhoneLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(mobile);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The code exists only in the backend's records, so the test reads it from there.
        waitUntil(() -> backend.lastVerifyCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.edt_code)).setText(backend.lastVerifyCode(mobile));
        ((CheckBox) activity.findViewById(R.id.mCheckBox)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        // Waits for both the screen to finish and the login flag, because either can come first.
        waitUntil(() -> activity.isFinishing() && UserModeConfig.getInstance().isLogin());
        // Destroying the controller keeps this screen from outliving the login into the caller's
        // test.
        controller.pause().stop().destroy();
    }
}
