/*
 * Robolectric tests of the "my page" screen inside MainAct and of the help and version screens,
 * all run against the local test server that TestServer reaches. setUp calls TestServer.url() and
 * logs out, so every test begins without a session and registers its own fresh user when it needs
 * one. mainOnMine() builds MainAct and switches to my page, mine() finds the MineFragment it
 * shows, and confirm() presses the confirm button of a dialog found by tag. The tests check the
 * join date and a live name change, logout ending the session both locally and on the server, the
 * call-permission flow, the help text counter, and the version info with its store link.
 */
package com.fenrimex.jingle.business.mine;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.home.HomeFragment;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.mine.help.HelpAct;
import com.fenrimex.jingle.business.mine.version.VersionAct;
import com.fenrimex.jingle.manager.PrefsManager;
import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** My page, log out, call customer service, help, version. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The application context; shadowOf(app) reads the activities started through it, such as
     * settings, dialer and market.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Its result is dropped, so it is called for its effect; every test class here makes the
        // same call before anything else.
        TestServer.url();
        app = RuntimeEnvironment.getApplication();
        // Clears any user left by an earlier test, so the registering tests start from a
        // logged-out app.
        TestServer.logout();
    }

    /**
     * Runs MainAct through its full lifecycle, taps iv_moment (the tab whose page holds
     * MineFragment), then idles so the fragment is attached before mine() searches for it.
     */
    private MainAct mainOnMine() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        act.findViewById(R.id.iv_moment).performClick();
        TestServer.idle();
        return act;
    }

    /**
     * Returns the first attached MineFragment; throwing AssertionError gives the test a clear
     * failure message instead of a null pointer later on.
     */
    private static MineFragment mine(MainAct act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("my page not shown");
    }

    /**
     * Idling first lets the pending dialog-show transaction run; without it findFragmentByTag
     * returns null and getView() throws. The tag must match the one the screen used, here
     * "ConfirmDialog" or "callNever".
     */
    private static void confirm(MainAct act, String tag) {
        TestServer.idle();
        DialogFragment dlg = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        dlg.getView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void myPageShowsTheUserAndFollowsProfileChanges() throws Exception {
        UserBean user = TestServer.register(TestServer.freshTel(), "abc12345");
        MineFragment frg = mine(mainOnMine());
        TextView name = frg.getView().findViewById(R.id.tv_name);
        // The expected text is the label, then the user's creation time in millis formatted as
        // year.month.day with dots, in the JVM's default time zone.
        assertEquals(" 加入时间：" + new SimpleDateFormat("yyyy.MM.dd").format(new Date(user.getCreateDate())),
                ((TextView) frg.getView().findViewById(R.id.tv_time)).getText().toString());
        // Only the third argument, the nickname, carries a value. The name view was captured
        // before the update, so the check shows that the same view changes after idle.
        UserInfoManager.Companion.getMInstance().updateUser("", "", "Kiki", "", "", "", null);
        TestServer.idle();
        assertEquals("Kiki", name.getText().toString());
    }

    @Test
    public void logoutConfirmedEndsTheSessionAndShowsHome() throws Exception {
        UserBean user = TestServer.register(TestServer.freshTel(), "abc12345");
        MainAct act = mainOnMine();
        mine(act).getView().findViewById(R.id.btn_logout).performClick();
        confirm(act, "ConfirmDialog");
        // Logout finishes asynchronously, so the test polls until the manager has no user.
        TestServer.waitUntil(() -> UserInfoManager.Companion.getMInstance().getUserBean() == null);
        // The stored "userBean" entry in the "com.fenrimex.jingle" prefs must be gone too, not
        // only the in-memory user.
        assertNull(PrefsManager.Companion.getMInstance().getValue("userBean", null, "com.fenrimex.jingle"));
        assertTrue(act.findViewById(R.id.iv_study).isSelected());
        boolean homeShown = false;
        // ORs over every fragment: home counts as shown when any attached HomeFragment is not
        // hidden.
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            homeShown |= f instanceof HomeFragment && !f.isHidden();
        assertTrue(homeShown);
        JsonObject fields = new JsonObject();
        fields.addProperty("nickName", "x");
        // The old token must now be refused. TestServer.call is expected to throw AssertionError
        // with the server's code in its message. fail() throws AssertionError too and lands in the
        // same catch, but its message lacks "1001", so the assertTrue still fails the test.
        try {
            TestServer.call("student/updateStudentInfo", user.getUserToken(), fields);
            fail("the server still knows the token");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("1001"));
        }
    }

    @Test
    public void callAsksForThePermissionThenDials() throws Exception {
        TestServer.register(TestServer.freshTel(), "abc12345");
        MainAct act = mainOnMine();
        MineFragment frg = mine(act);
        frg.getView().findViewById(R.id.tv_contact).performClick();
        confirm(act, "ConfirmDialog");
        // Tapping contact and confirming makes the fragment request CALL_PHONE; Robolectric
        // records that request but shows no system prompt.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        // refused for good: the dialog leads to the app's settings
        frg.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        confirm(act, "callNever");
        // getNextStartedActivity removes the intent it returns, so the later dial check sees only
        // intents started after this one.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Once the permission is granted, the second tap and confirm dial at once instead of
        // asking again.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        frg.getView().findViewById(R.id.tv_contact).performClick();
        confirm(act, "ConfirmDialog");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the tel scheme is checked, not the number.
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void helpCountsTheTextAndSubmitCloses() {
        HelpAct act = Robolectric.buildActivity(HelpAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_feedback)).setText("hello");
        // The counter shows the typed length over 240: "hello" has 5 characters, giving "5/240".
        assertEquals("5/240", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
        act.findViewById(R.id.tv_submit).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void versionShowsCurrentAndStoreVersionAndOpensTheMarket() throws Exception {
        // storeVersion is static and shared by the whole JVM; the finally block puts it back to
        // "1.0.9" so later tests do not see 1.2.0.
        StubServer.storeVersion = "1.2.0";
        try {
            VersionAct act = Robolectric.buildActivity(VersionAct.class).setup().get();
            assertEquals(act.getString(R.string.version_current_info) + " 1.0.9",
                    ((TextView) act.findViewById(R.id.tv_version)).getText().toString());
            TextView store = act.findViewById(R.id.tv_version_new);
            // The store version comes back asynchronously, so the test polls for the full label.
            TestServer.waitUntil(() -> store.getText().toString().equals(act.getString(R.string.version_new_info) + " 1.2.0"));
            act.findViewById(R.id.btn_update).performClick();
            // The update button opens an ACTION_VIEW intent; its target is not checked.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            StubServer.storeVersion = "1.0.9";
        }
    }
}
