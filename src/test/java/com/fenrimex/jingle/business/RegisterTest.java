/*
 * Walks registration from RegisterAct through RegisterPwdAct and GradeAct to MainAct, plus the
 * agreement web view and the forgot-password flow through FindPwdAct and SetPwdAct. Each screen is
 * built by hand from the intent the previous one started, taken with next, which also asserts its
 * target class. verify and pick are the shared steps. verify types the SMS code StubServer issued
 * for a number. pick runs CountryCodeAct's search and returns its result the way LoginTest does.
 * Numbers from TestServer.freshTel keep new registrations apart from 13800000000, which the server
 * already reports as registered.
 */
package com.fenrimex.jingle.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.countrycode.CountryCodeAct;
import com.fenrimex.jingle.business.grade.GradeAct;
import com.fenrimex.jingle.business.login.FindPwdAct;
import com.fenrimex.jingle.business.login.SetPwdAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.register.RegisterAct;
import com.fenrimex.jingle.business.register.RegisterPwdAct;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.StubServer;

import static com.fenrimex.jingle.business.LoginTest.awaitToast;
import static com.fenrimex.jingle.business.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dial code picker (RegisterAct, GradeAct), register, the agreement, forgot password, the student profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() throws Exception {
        TestServer.url();
        TestServer.logout();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Removes the next started intent and fails unless it targets expected. If nothing was
     * started, the null intent fails with a NullPointerException rather than an assertion.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Sends the code from a verify screen and types it in. */
    private static void verify(Activity a, String tel) throws Exception {
        // Order matters here. The number must be in place before sending, and the code is read
        // from StubServer only after the success toast confirms the send.
        type(a, R.id.et_mobile, tel);
        a.findViewById(R.id.tv_send_verify).performClick();
        awaitToast(a.getString(R.string.success_send_verify));
        type(a, R.id.et_verify, StubServer.lastCode(tel));
    }

    /** Opens CountryCodeAct as the screen does, picks the entry shown as name and hands the result back. */
    private static void pick(Activity a, int clickId, String name) {
        a.findViewById(clickId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Without this, the CountryCodeAct intent would stay in the started list and be taken by a
        // later next call on the same screen.
        shadowOf(a).clearNextStartedActivities();
        CountryCodeAct codes = Robolectric.buildActivity(CountryCodeAct.class, started.intent).setup().get();
        ((EditText) codes.findViewById(R.id.tv_title)).setText(name);
        TestServer.idle();
        RecyclerView found = codes.findViewById(R.id.rv_search_code);
        // The first search hit is picked, so name must rank the wanted entry first. The result
        // code and intent are passed back unchanged.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(a).receiveResult(started.intent, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
    }

    @Test
    public void registerThenCompleteTheProfile() throws Exception {
        // freshTel gives the number that is actually registered. 13800000000 only triggers the
        // already-registered reply.
        String tel = TestServer.freshTel();
        RegisterAct reg = Robolectric.buildActivity(RegisterAct.class).setup().get();
        View nextBtn = reg.findViewById(R.id.iv_next);
        reg.findViewById(R.id.tv_send_verify).performClick();
        toast(R.string.error_mobile_empty);
        type(reg, R.id.et_mobile, "13800000000");
        reg.findViewById(R.id.tv_send_verify).performClick();
        awaitToast("this number is already registered");
        // Without a code, next shows the empty-code error before any request.
        nextBtn.performClick();
        toast(R.string.error_verify_empty);

        // tv_area_name and tv_country_code both open the picker. The same entry yields its name
        // for one and +1 for the other.
        pick(reg, R.id.tv_area_name, "united states");
        assertEquals("United States", ((TextView) reg.findViewById(R.id.tv_area_name)).getText().toString());
        pick(reg, R.id.tv_country_code, "united states");
        assertEquals("+1", ((TextView) reg.findViewById(R.id.tv_country_code)).getText().toString());
        verify(reg, tel);
        assertTrue(nextBtn.isEnabled());
        nextBtn.performClick();
        // Next sends the code to the server for checking, so the test waits until an activity has
        // been started before taking it.
        TestServer.waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent step2 = next(reg, RegisterPwdAct.class);
        // The area name picked on step one reaches step two in the areaName extra.
        assertEquals("United States", step2.getStringExtra("areaName"));

        RegisterPwdAct pwd = Robolectric.buildActivity(RegisterPwdAct.class, step2).setup().get();
        View registerBtn = pwd.findViewById(R.id.iv_register);
        // Like the login screen, a 2-character password keeps the button disabled, and the click
        // still shows the format error.
        type(pwd, R.id.et_pwd, "12");
        assertFalse(registerBtn.isEnabled());
        registerBtn.performClick();
        toast(R.string.error_pwd_format);
        type(pwd, R.id.et_pwd, "654321");
        registerBtn.performClick();
        awaitToast(pwd.getString(R.string.success_register));
        assertEquals(tel, UserInfoManager.Companion.getMInstance().getUserBean().getUserTel());
        // A successful registration stores the new user and starts GradeAct. Its intent is kept to
        // build the profile screen below.
        Intent gradeIntent = next(pwd, GradeAct.class);

        // the agreement opens in the web view
        pwd.findViewById(R.id.tv_agreement).performClick();
        WebViewAct web = Robolectric.buildActivity(WebViewAct.class, next(pwd, WebViewAct.class)).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The agreement loads the bundled index.html asset with an https address ending in .pdf as
        // its query string.
        assertTrue(loaded, loaded.startsWith("file:///android_asset/index.html?https://") && loaded.endsWith(".pdf"));

        // the student profile
        GradeAct grade = Robolectric.buildActivity(GradeAct.class, gradeIntent).setup().get();
        View complete = grade.findViewById(R.id.btn_complete);
        // Each time it is checked, this clicks tv_area and reads the region list the picker would
        // receive. It is true only when that list has 3 entries, which shows the regions have
        // loaded.
        TestServer.waitUntil(() -> {
            grade.findViewById(R.id.tv_area).performClick();
            List<?> regions = (List<?>) shadowOf(grade).getNextStartedActivityForResult().intent.getSerializableExtra("list");
            return regions.size() == 3;
        });
        type(grade, R.id.et_nickname, "Lily");
        grade.findViewById(R.id.rb_sex_female).performClick();
        grade.findViewById(R.id.rb_school_public).performClick();
        type(grade, R.id.et_grade, "3");
        assertFalse(complete.isEnabled()); // no birthday, no area yet
        grade.findViewById(R.id.tv_birthday).performClick();
        // The birthday dialog is confirmed by clicking whichever view shows the text 确定. With no
        // date changed, the field then reads 2000-01-01.
        clickText(grade.findViewById(android.R.id.content), "确定");
        assertEquals("2000-01-01", ((TextView) grade.findViewById(R.id.tv_birthday)).getText().toString());
        assertFalse(complete.isEnabled());
        // Picking the area, the last required field, enables the complete button. kingdom resolves
        // to United Kingdom, as the server later confirms.
        pick(grade, R.id.tv_area, "kingdom");
        assertTrue(complete.isEnabled());
        complete.performClick();
        // Completing saves the profile and finishes GradeAct, and MainAct follows. The local user
        // then carries the nickname.
        TestServer.waitUntil(grade::isFinishing);
        next(grade, MainAct.class);
        assertEquals("Lily", UserInfoManager.Companion.getMInstance().getUserBean().getStudent().getNickName());

        // Logging in again reads the profile back from the server: the nickname, the region, and
        // the female choice stored as userSex 1.
        UserBean onServer = TestServer.login(tel, "654321");
        assertEquals("Lily", onServer.getStudent().getNickName());
        assertEquals("United Kingdom", onServer.getStudent().getRegionName());
        assertEquals(Integer.valueOf(1), onServer.getStudent().getUserSex());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text, and clicks it. It
     * returns what performClick returns, so a match without a click listener does not stop the
     * search. Returns false when nothing matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void forgotPassword() throws Exception {
        // The account is registered with 123456 and then logged out, so the reset starts as a user
        // who cannot log in.
        String tel = TestServer.freshTel();
        TestServer.register(tel, "123456");
        TestServer.logout();

        FindPwdAct find = Robolectric.buildActivity(FindPwdAct.class).setup().get();
        // 13700000000 gets the not-registered reply, so no code is sent for it.
        type(find, R.id.et_mobile, "13700000000");
        find.findViewById(R.id.tv_send_verify).performClick();
        awaitToast("this number is not registered");
        verify(find, tel);
        find.findViewById(R.id.iv_next).performClick();
        TestServer.waitUntil(() -> shadowOf(find).peekNextStartedActivity() != null);

        SetPwdAct set = Robolectric.buildActivity(SetPwdAct.class, next(find, SetPwdAct.class)).setup().get();
        View done = set.findViewById(R.id.iv_complete);
        // SetPwdAct first requires the confirm field to be filled, then both entries to match,
        // before it sends anything.
        type(set, R.id.et_pwd_new, "111111");
        done.performClick();
        toast(R.string.login_pwd_hint);
        type(set, R.id.et_pwd_confirm, "222222");
        done.performClick();
        toast(R.string.error_pwd_twice);
        type(set, R.id.et_pwd_confirm, "111111");
        done.performClick();
        // A successful reset also stores the user and opens MainAct. The final call logs in with
        // the new password, 111111.
        awaitToast(set.getString(R.string.success_pwd_edit));
        assertEquals(tel, UserInfoManager.Companion.getMInstance().getUserBean().getUserTel());
        next(set, MainAct.class);
        TestServer.login(tel, "111111");
    }
}
