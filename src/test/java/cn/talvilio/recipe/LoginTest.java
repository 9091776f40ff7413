/*
 * Tests phone, QQ and WeChat login, binding and changing the bound phone, and the preferences
 * store, each against a backend created in setUp. requestCode types a number, taps for a code and
 * reads back the code the backend issued; tests type it in, so the app's verification path runs
 * end to end. open() checks that the next activity the app started is the expected one and builds
 * it from that same intent, keeping its extras. nextStarted() consumes the queue, so a later null
 * means nothing else was started. Login state is read through UserModeConfig and the stored
 * profile through SharedPrefs.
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
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.SharedPrefs;
import backend.RecipeBackend;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.center.BindPhoneActivity;
import cn.talvilio.recipe.activity.center.UpdateBindPhoneActivity;
import cn.talvilio.recipe.activity.center.VerifyPhoneActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.login.PhoneLoginActivity;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.wxapi.WXEntryActivity;

/** Login (job 11): phone login and its checks, WeChat and QQ, binding and changing the phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new backend for each test, also used to read issued codes.
     */
    private RecipeBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering a package with the shadow package manager makes the app see QQ or WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = nextStarted();
        // Fails if a different screen was started; throws NullPointerException if none was.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean loggedIn() {
        return UserModeConfig.getInstance().isLogin();
    }

    /** Types the number, asks for a code and waits until the backend has sent one. */
    private String requestCode(Activity a, String mobile) {
        type(a, R.id.edt_phone, mobile);
        a.findViewById(R.id.tv_get_code).performClick();
        // Waits until the backend holds a code for this number, so the value returned is the one
        // just sent.
        waitUntil(() -> backend.lastVerifyCode(mobile) != null);
        return backend.lastVerifyCode(mobile);
    }

    @Test
    public void phoneLoginWithTheSentCodeLogsInAndStoresTheProfile() {
        loginByPhone("13900000001");
        assertTrue(loggedIn());
        // The phone number and profile are written to SharedPrefs on login.
        assertEquals("13900000001", SharedPrefs.getString("phone_num"));
        assertEquals("用户0001", SharedPrefs.getString("nick_name"));
        assertTrue(SharedPrefs.getBoolean("first_login"));
        // the account already has this number, so no bind screen follows
        assertNull(nextStarted());
    }

    @Test
    public void wrongCodeShowsTheBackendMessageAndTheCountdownRunsOut() {
        PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String code = requestCode(a, "13900000002");
        TextView getCode = a.findViewById(R.id.tv_get_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s重新获取"));

        // Picks whichever of 000000 and 111111 differs from the sent code, so the typed code is
        // wrong in every case.
        type(a, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code leaves the screen open and the user logged out.
        assertFalse(a.isFinishing());
        assertFalse(loggedIn());

        // Advancing the looper by 60 s runs the whole countdown, after which the button is enabled
        // again with its reset text.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
    }

    @Test
    public void emptyOrShortInputIsRefusedBeforeAnyRequest() {
        PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.tv_get_code);
        getCode.performClick();
        assertEquals("请输入手机号", toast());
        // Seven digits, e.g. 1390000, pass the empty check but fail the format check.
        type(a, R.id.edt_phone, "1390000");
        getCode.performClick();
        assertEquals("手机号格式不正确", toast());
        // A refused request leaves the button enabled with its original label.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        a.findViewById(R.id.tv_login).performClick();
        // The login button checks the phone before the code; the 7-digit number is still in the
        // box.
        assertEquals("手机号不正确", toast());
        type(a, R.id.edt_phone, "13900000003");
        type(a, R.id.edt_code, "12345");
        a.findViewById(R.id.tv_login).performClick();
        // With a valid number, a 5-digit code is refused next.
        assertEquals("短信验证码不正确", toast());
        assertNull(ShadowDialog.getLatestDialog());
        waitUntil(() -> true);
        // No dialog was shown and the backend never saw the 7-digit number, so every refusal
        // happened before a request.
        assertNull(backend.lastVerifyCode("1390000"));
        assertFalse(loggedIn());
    }

    @Test
    public void untickedAgreementBlocksLoginAndTheLinkOpensTheAgreement() {
        PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String code = requestCode(a, "13900000004");
        type(a, R.id.edt_code, code);
        assertFalse(((CheckBox) a.findViewById(R.id.mCheckBox)).isChecked());
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("请认真阅读用户协议", toast());
        waitUntil(() -> true);
        // The backend's code for this number is unchanged after the refused login.
        assertEquals(code, backend.lastVerifyCode("13900000004"));
        assertFalse(loggedIn());

        a.findViewById(R.id.tv_agreement).performClick();
        BrowserActivity browser = open(BrowserActivity.class);
        // The agreement link opens the browser screen with that title.
        assertEquals("用户许可", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void qqLoginOfANewAccountGoesOnToBindAPhoneThatIsStored() {
        install("com.tencent.mobileqq");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        a.findViewById(R.id.rl_qq).performClick();
        // QQ login finishes the login screen; the stored uid is kept for comparison at the end.
        waitUntil(() -> a.isFinishing() && loggedIn());
        assertEquals("QQ用户", SharedPrefs.getString("nick_name"));
        int uid = SharedPrefs.getInt("uid");

        // The bind screen is started next for this new QQ account.
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        type(bind, R.id.edt_code, requestCode(bind, "13900000005"));
        bind.findViewById(R.id.tv_bind).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("13900000005", SharedPrefs.getString("phone_num"));
        // the backend keeps the number: a phone login with it reaches the same account
        loginByPhone("13900000005");
        // The same uid after a phone login with the bound number shows that the server kept the
        // binding, not only SharedPrefs.
        assertEquals(uid, SharedPrefs.getInt("uid"));
    }

    @Test
    public void changeOfBoundPhoneRefusesAWrongOldNumberAndBindsTheNewOne() {
        loginByPhone("13900000006");
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        // Only the first three and last four digits are shown.
        assertEquals("139****0006", ((TextView) verify.findViewById(R.id.tv_phone_num)).getText().toString());
        type(verify, R.id.edt_phone, "13900000016");
        verify.findViewById(R.id.layout_right).performClick();
        assertEquals("原绑定手机号码错误！", toast());
        assertFalse(verify.isFinishing());
        // A number that only ends in the right digits is still refused.
        type(verify, R.id.edt_phone, "0006");
        verify.findViewById(R.id.layout_right).performClick();
        assertFalse(verify.isFinishing());
        type(verify, R.id.edt_phone, "13900000006");
        verify.findViewById(R.id.layout_right).performClick();
        // Only the full old number lets the verify screen finish.
        assertTrue(verify.isFinishing());

        UpdateBindPhoneActivity update = open(UpdateBindPhoneActivity.class);
        type(update, R.id.edt_code, requestCode(update, "13900000007"));
        update.findViewById(R.id.tv_bind).performClick();
        // Binding first shows a dialog with the new number; the stored phone changes only after
        // its confirm.
        assertEquals("13900000007",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(update::isFinishing);
        assertEquals("13900000007", SharedPrefs.getString("phone_num"));
    }

    @Test
    public void loginClosesEveryOpenLoginScreenAfterAnotherOneWasLeft() {
        install("com.tencent.mobileqq");
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        left.get().finish();
        // This third login screen is finished and destroyed before anyone logs in.
        left.pause().stop().destroy();
        ((CheckBox) second.findViewById(R.id.mCheckBox)).setChecked(true);
        second.findViewById(R.id.rl_qq).performClick();
        waitUntil(() -> second.isFinishing() && loggedIn());
        // Logging in through the second screen also finishes the first one.
        assertTrue(first.isFinishing());
    }

    @Test
    public void removedAndClearedPreferencesAreGoneAtOnce() {
        SharedPrefs.put("nick_name", "用户0001");
        SharedPrefs.remove("nick_name");
        // contains is false right after remove and after clear, with no waiting.
        assertFalse(SharedPrefs.contains("nick_name"));
        SharedPrefs.put("phone_num", "13900000001");
        SharedPrefs.clear();
        assertFalse(SharedPrefs.contains("phone_num"));
    }

    @Test
    public void weChatAndQqNeedTheirAppsInstalled() {
        // No package is installed here, so both buttons stop at a toast.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        a.findViewById(R.id.rl_wx).performClick();
        assertEquals("未安装微信", toast());
        a.findViewById(R.id.rl_qq).performClick();
        assertEquals("未安装QQ", toast());
        waitUntil(() -> true);
        // Neither button started a screen or logged the user in.
        assertNull(nextStarted());
        assertFalse(loggedIn());
    }

    /** The login stand-in answers as WeChat does, through the WeChat SDK's message channel. */
    @Test
    public void weChatLoginOfANewAccountRunsThroughTheSdkToTheBindScreen() {
        install("com.tencent.mm");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        a.findViewById(R.id.rl_wx).performClick();
        // The WeChat button starts WXEntryActivity, which finishes as soon as it is built from
        // that intent.
        WXEntryActivity entry = open(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        waitUntil(() -> a.isFinishing() && loggedIn());
        assertEquals("微信用户", SharedPrefs.getString("nick_name"));
        // open fails unless the bind screen is the next one started.
        open(BindPhoneActivity.class);
    }
}
