/*
 * Covers SplashAct's routing on launch and its storage-permission handling, along with GuideAct's
 * pager. setUp writes isFirst as true in the app's preferences file, so each test starts on the
 * first-run path. launch builds the splash, lets pending work run, and returns where it went. The
 * first test goes through the guide and launches again, expecting MainAct directly. The second
 * feeds denials straight into onRequestPermissionsResult and follows the two ConfirmDialog
 * variants.
 */
package com.fenrimex.jingle.business;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import com.fenrimex.jingle.manager.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        app = RuntimeEnvironment.getApplication();
        // With isFirst set to true, a splash that holds its permissions routes to GuideAct, as the
        // first test asserts.
        PrefsManager.Companion.getMInstance().putValue("isFirst", true, "com.fenrimex.jingle");
    }

    private Intent launch() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        TestServer.idle();
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenMain() throws Exception {
        // Granting both storage permissions lets the splash skip the request and route at once.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent next = launch();
        assertEquals(GuideAct.class.getName(), next.getComponent().getClassName());

        GuideAct guide = Robolectric.buildActivity(GuideAct.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View go = guide.findViewById(R.id.btn_go);
        // The guide has three pages. The go button is hidden until the last page, index 2, is
        // current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        guide.finish();
        Robolectric.buildActivity(GuideAct.class).setup().destroy();

        // the guide is not shown again
        assertEquals(MainAct.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void deniedAsksAgainNeverAskOpensSettings() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Without granted permissions the splash requests them during setup. That request code and
        // those permissions are reused to simulate the user's answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, one for each permission requested.
        int[] denied = {-1, -1};

        // denied with a rationale to show: the confirm dialog asks again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", true);
        // With a rationale to show, the denial opens storageDenied. Its cancel button is hidden,
        // so confirming is the only way on, and it requests again.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        TestServer.idle();
        ConfirmDialog again = (ConfirmDialog) splash.getSupportFragmentManager().findFragmentByTag("storageDenied");
        assertEquals(View.GONE, again.getView().findViewById(R.id.tv_cancel).getVisibility());
        again.getView().findViewById(R.id.tv_confirm).performClick();
        TestServer.idle();
        // A different request object shows the permissions were asked for a second time.
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());

        // "never ask again" (on a later launch): the settings dialog opens the app's settings and the splash closes
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", false);
        splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Only the rationale flag differs from the first case. The same request and denied results
        // are reused on a new splash.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        TestServer.idle();
        ConfirmDialog never = (ConfirmDialog) splash.getSupportFragmentManager().findFragmentByTag("storageNever");
        never.getView().findViewById(R.id.tv_confirm).performClick();
        TestServer.idle();
        assertTrue(splash.isFinishing());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }
}
