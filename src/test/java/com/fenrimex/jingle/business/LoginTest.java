/*
 * Drives LoginAct under Robolectric against the test server. Each test starts logged out with a
 * freshly built activity, fills fields, clicks the login button, and checks the toasts, the stored
 * user and the next started activity. The static toast and awaitToast helpers are shared with
 * RegisterTest: toast checks the latest toast at once, while awaitToast waits for it because
 * server replies can arrive after the click returns. pickDialCode runs CountryCodeAct by hand from
 * the intent LoginAct started for a result, then feeds its result back.
 */
package com.fenrimex.jingle.business;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.adapter.CountryCodeAdapter;
import com.fenrimex.jingle.business.countrycode.CountryCodeAct;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS code login, the dial code picker (for LoginAct). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginAct login;
    private EditText mobile;
    private View go;

    @Before
    public void setUp() throws Exception {
        // Every setUp in these tests calls TestServer.url() before building an activity. logout
        // keeps a user left by an earlier test out of the shared UserInfoManager singleton.
        TestServer.url();
        TestServer.logout();
        login = Robolectric.buildActivity(LoginAct.class).setup().get();
        mobile = login.findViewById(R.id.et_mobile);
        go = login.findViewById(R.id.iv_login);
    }

    /**
     * Compares with the latest toast right away, so it only suits checks the screen makes locally
     * before any request. The resource is resolved against the application.
     */
    static void toast(int resId) {
        assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Used for messages that come back from the server. The text is compared with the latest
     * toast, so if the latest toast already has this text, the wait ends at once.
     */
    static void awaitToast(String text) throws InterruptedException {
        TestServer.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The end both login tests share: the success toast, the stored user's number equal to the one
     * typed, and MainAct as the next started activity.
     */
    private void loggedIn() throws InterruptedException {
        awaitToast(login.getString(R.string.success_login));
        assertEquals("13800000000", UserInfoManager.Companion.getMInstance().getUserBean().getUserTel());
        assertEquals(MainAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLogin() throws Exception {
        EditText pwd = login.findViewById(R.id.et_pwd);
        // Validation runs in order: empty number, malformed number (12345), empty password, short
        // password. Each click stops at the first failing check, and that check's toast shows it.
        go.performClick();
        toast(R.string.login_mobile_hint);
        mobile.setText("12345");
        go.performClick();
        toast(R.string.error_mobile_format);
        mobile.setText("13800000000");
        go.performClick();
        toast(R.string.login_pwd_hint);
        pwd.setText("123");
        // A 3-character password leaves the button disabled, but performClick still runs the click
        // listener, which shows the format error.
        assertFalse(go.isEnabled());
        go.performClick();
        toast(R.string.error_pwd_format);

        pwd.setText("654321");
        assertTrue(go.isEnabled());
        // 654321 is well formed but wrong for 13800000000. The server's message becomes the toast
        // and no user is stored.
        go.performClick();
        awaitToast("wrong password");
        assertFalse(UserInfoManager.Companion.getMInstance().isLoggedIn());

        // 123456 is the password MainTest also logs this number in with.
        pwd.setText("123456");
        go.performClick();
        loggedIn();
    }

    @Test
    public void smsCodeLogin() throws Exception {
        TextView send = login.findViewById(R.id.tv_send_verify);
        EditText verify = login.findViewById(R.id.et_verify);
        // tv_change_type switches to SMS code mode: the code field appears and the password field
        // is taken out of the layout.
        login.findViewById(R.id.tv_change_type).performClick();
        assertEquals(View.VISIBLE, verify.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_pwd).getVisibility());

        // Sending with no number shows the empty-number error. Login with a number but no code
        // shows the code hint instead.
        send.performClick();
        toast(R.string.error_mobile_empty);
        mobile.setText("13800000000");
        go.performClick();
        toast(R.string.login_verify_hint);

        send.performClick();
        awaitToast(login.getString(R.string.success_send_verify));
        // After a successful send the button text becomes a seconds countdown such as 59s, and the
        // button stays disabled while it runs.
        TestServer.waitUntil(() -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());

        // StubServer keeps the last code it issued per number. The wrong code is whichever of
        // 111111 and 222222 differs from it, so the failure case can never hit the real code by
        // chance.
        String code = StubServer.lastCode("13800000000");
        verify.setText(code.equals("111111") ? "222222" : "111111");
        go.performClick();
        awaitToast("wrong verify code");
        verify.setText(code);
        go.performClick();
        loggedIn();
    }

    @Test
    public void pickDialCode() throws Exception {
        // Robolectric does not run the picker itself, so the test builds CountryCodeAct from the
        // same intent and hands its result back with receiveResult.
        login.findViewById(R.id.tv_country_code).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        CountryCodeAct codes = Robolectric.buildActivity(CountryCodeAct.class, pick.intent).setup().get();
        TestServer.idle();

        // the letter side bar jumps to the first entry of the letter
        QuickSideBarView bar = codes.findViewById(R.id.quickSideBarView);
        // The touch lands at 20.5/27 of the bar's height. The list must then have scrolled so that
        // Uganda +256 is the first visible entry.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 20.5f / 27, 0));
        TestServer.idle();
        RecyclerView list = codes.findViewById(R.id.rv_code);
        int top = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("Uganda +256", ((CountryCodeAdapter) list.getAdapter()).getData().get(top));

        // the search box filters, a pick returns the digits after "+"
        ((EditText) codes.findViewById(R.id.tv_title)).setText("KINGdom");
        TestServer.idle();
        // Typing in the title field hides the full list (rl_code) and fills the search list.
        // KINGdom matches exactly one entry whatever the case.
        assertEquals(View.GONE, codes.findViewById(R.id.rl_code).getVisibility());
        RecyclerView found = codes.findViewById(R.id.rv_search_code);
        assertEquals(1, found.getAdapter().getItemCount());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(codes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        // The entry picked comes back to LoginAct as +44, through the result intent CountryCodeAct
        // set before finishing.
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(codes).getResultIntent());
        assertEquals("+44", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
    }
}
