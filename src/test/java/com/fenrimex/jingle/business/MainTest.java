/*
 * Exercises MainAct's bottom tabs, the two-step Back exit, the store-version update dialog, and
 * the response to a token the server no longer accepts. Each test builds MainAct fresh after the
 * logout in setUp. Login state lives in the UserInfoManager singleton and is set through
 * TestServer.login, which also returns the user. shown reads the current tab fragment. next reads
 * the next started activity and removes the intent it returns, so successive calls step through
 * the started activities.
 */
package com.fenrimex.jingle.business;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_level.CourseLevelFragment;
import com.fenrimex.jingle.business.home.HomeFragment;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.mine.MineFragment;
import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tabs, exit, the update prompt, the re-login on a rejected token. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        TestServer.logout();
        app = RuntimeEnvironment.getApplication();
    }

    private static Fragment shown(MainAct main) {
        // The tab fragments share fl_container and switching hides the others, so the single
        // visible fragment there is the current tab. Returns null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.fl_container && !f.isHidden()) return f;
        return null;
    }

    private static String next(MainAct main) {
        Intent i = shadowOf(main).getNextStartedActivity();
        // Null when nothing more was started, as asserted after a logged-in tab switch.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabsOpenOnlyWhenLoggedIn() throws Exception {
        // Logged out, MainAct opens on the study tab with HomeFragment.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        TestServer.idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.iv_study).isSelected());

        // While logged out, the read and moment tabs each start LoginAct instead of switching, and
        // HomeFragment stays shown.
        main.findViewById(R.id.iv_read).performClick();
        assertEquals(LoginAct.class.getName(), next(main));
        main.findViewById(R.id.iv_moment).performClick();
        assertEquals(LoginAct.class.getName(), next(main));
        TestServer.idle();
        assertTrue(shown(main) instanceof HomeFragment);

        // After TestServer.login, moment switches tab without starting LoginAct, shows
        // MineFragment, and moves the selection from study to moment. The message argument prints
        // the fragment actually shown if the check fails.
        TestServer.login("13800000000", "123456");
        main.findViewById(R.id.iv_moment).performClick();
        TestServer.idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof MineFragment);
        assertNull(next(main));
        assertTrue(main.findViewById(R.id.iv_moment).isSelected());
        assertFalse(main.findViewById(R.id.iv_study).isSelected());
    }

    @Test
    public void backTwiceEndsTheApp() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The first Back only shows the exit toast and keeps the activity.
        main.onBackPressed();
        assertEquals(app.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // The second Back is expected to call System.exit(0). This manager turns the exit into a
        // SecurityException that carries the status, so the test JVM keeps running. It allows
        // every other permission check so nothing else is blocked. The previous manager is
        // restored in finally for later tests.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.onBackPressed();
            // Reached only if onBackPressed returned without exiting.
            throw new AssertionError("the second Back did not end the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerStoreVersionShowsTheUpdateDialog() throws Exception {
        // storeVersion is a static field of StubServer, so the finally block resets it to 1.0.9
        // whatever happens in between.
        StubServer.storeVersion = "1.1.0";
        try {
            MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
            // The version check runs asynchronously, so the test waits for a fragment with the
            // AppUpdateDialog tag to be added.
            TestServer.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
            DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog");
            TestServer.idle();
            // The dialog cannot be cancelled. Clicking its root view starts an ACTION_VIEW intent
            // whose data names the app package.
            assertFalse(update.isCancelable());
            update.getView().performClick();
            Intent market = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertTrue(market.getDataString().contains("com.fenrimex.jingle"));
            // a newer version with fewer parts is newer all the same
            StubServer.storeVersion = "2.0";
            MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
            TestServer.waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("AppUpdateDialog") != null);
        } finally {
            StubServer.storeVersion = "1.0.9";
        }
    }

    @Test
    public void rejectedTokenLogsOutAndOpensLogin() throws Exception {
        UserBean user = TestServer.login("13800000000", "123456");
        // Logging out on the server with this token leaves the app still holding the stored user,
        // so MainAct's later authenticated request is rejected.
        TestServer.call("user/logout", user.getUserToken(), new JsonObject());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        TestServer.idle();
        main.findViewById(R.id.iv_read).performClick();
        TestServer.idle();
        // The read tab opens because the stored user still counts as logged in locally.
        assertTrue(shown(main) instanceof CourseLevelFragment);

        // The rejection is handled asynchronously. The user is cleared from UserInfoManager and
        // the userBean key is gone from the app's preferences file.
        TestServer.waitUntil(() -> !UserInfoManager.Companion.getMInstance().isLoggedIn());
        assertNull(com.fenrimex.jingle.manager.PrefsManager.Companion.getMInstance().getValue("userBean", null, "com.fenrimex.jingle"));
        // LoginAct is started last, on top of MainAct (the shadow hands back the latest first)
        assertEquals(LoginAct.class.getName(), next(main));
        assertEquals(MainAct.class.getName(), next(main));
    }
}
