package com.calnelia.dcw.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.host.Phone;
import com.calnelia.dcw.login.newlogin.AccountLoginAct;
import com.calnelia.dcw.login.newlogin.NewLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in through the app's own login screens, as a person does: the login page
 * (/login/LoginActivity, as Mine and the login interceptor open it), "手机号登录", the
 * "账号密码登录" side of the phone login page, phone and password typed, "登录" tapped; returns
 * once the app has stored the session. For other areas' tests that need a logged-in user.
 */
public final class Login {
    /** A user the server stand-in has registered (seed.json "users"). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** Where the app keeps the logged-in user (UserBean) and its token. */
    public static final String USER_KEY = "com.calnelia.dcpro.utils.Constants_USerInfo_Key";
    public static final String TOKEN_KEY = "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key";

    private Login() {
    }

    /** Logs the seeded user 13800000001 / 123456 in. */
    public static void asSeededUser() {
        as(PHONE, PASSWORD);
    }

    /** Logs the user in by phone and password; fails when the app does not store a session. */
    public static void as(String phone, String password) {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        Activity login = screen(NewLoginActivity.class);
        Activity account = passwordPage(login);
        submit(account, phone, password);
        if (!Phone.until(() -> Hawk.get(USER_KEY) != null && account.isFinishing(), 10000)) {
            throw new AssertionError("not logged in as " + phone + ": " + ShadowToast.getTextOfLatestToast()
                    + "\n" + Phone.describe(account));
        }
        // The phone login page answers the login page, which then closes too.
        Intent result = shadowOf(account).getResultIntent();
        shadowOf(login).receiveResult(account.getIntent(), shadowOf(account).getResultCode(), result);
        Phone.waitFor(300);
    }

    /** The next screen of the given type the app opens (screens opened before it are started too). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T screen(Class<T> type) {
        for (int i = 0; i < 10; i++) {
            Activity next = Phone.next(5000);
            if (next == null) {
                break;
            }
            if (type.isInstance(next)) {
                return (T) next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not opened");
    }

    /** From the login page: agrees to the terms, taps "手机号登录", turns to "账号密码登录". */
    public static AccountLoginAct passwordPage(Activity login) {
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        Phone.tap(login, "手机号登录");
        AccountLoginAct account = screen(AccountLoginAct.class);
        Phone.tap(account, "账号密码登录");
        // The card flip is an animation of half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return account;
    }

    /** Types phone and password on the password side and taps "登录". */
    public static void submit(Activity account, String phone, String password) {
        ((EditText) account.findViewById(R.id.et_account_phone)).setText(phone);
        ((EditText) account.findViewById(R.id.et_pwd)).setText(password);
        Phone.tap(account, "登录");
    }
}
