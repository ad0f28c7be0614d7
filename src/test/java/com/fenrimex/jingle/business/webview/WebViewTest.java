/*
 * Drives WebViewAct under Robolectric, opening it through WebViewAct.launch so each test gets the
 * intent that launch builds. ShadowWebView loads nothing, so the tests call the web view's client
 * callbacks by hand and read the shadow's history and call counts. The type passed to launch
 * selects the variant: 0 shows the toolbar, 2 and 3 hide it with portrait and unspecified
 * orientation, 1 is used for the hotline button, and 4 is a pay page whose destruction is followed
 * by a pay_success post on RxBus. fileChooserGetsThePickedFile first installs proxies for the
 * platform web view factory so that a chooser result can be parsed into Uris.
 */
package com.fenrimex.jingle.business.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page, its file chooser and the hotline call. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private String page;

    @Before
    public void setUp() throws Exception {
        page = TestServer.url() + "static/page/news1.html";
    }

    /** Opens the page as the app's callers do (WebViewAct.launch). */
    private ActivityController<WebViewAct> open(String url, int type, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewAct.Companion.launch(from, url, type, title);
        // A plain Activity calls launch, and the intent it started is taken from its shadow to
        // build WebViewAct, so the extras are exactly those launch puts.
        return Robolectric.buildActivity(WebViewAct.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static WebView web(Activity act) {
        return act.findViewById(R.id.webView);
    }

    @Test
    public void pageShowsTitleProgressAndWalksBack() throws Exception {
        ActivityController<WebViewAct> screen = open(page, 0, null);
        WebViewAct act = screen.get();
        ShadowWebView web = shadowOf(web(act));
        Toolbar toolbar = act.findViewById(R.id.tb_title);
        ProgressBar progress = act.findViewById(R.id.pb_progress);
        // With type 0 and no title, the page URL is loaded as given, the screen is portrait and
        // the toolbar is shown.
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, act.getRequestedOrientation());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // Progress is pushed by hand: at 40 the bar is visible with progress 40, and at 100 it is
        // hidden.
        web.getWebChromeClient().onProgressChanged(web(act), 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        // An entry is added to history before onPageFinished, and the toolbar then shows the web
        // view's title.
        web.pushEntryToHistory(page);
        web.getWebViewClient().onPageFinished(web(act), page);
        web.getWebChromeClient().onProgressChanged(web(act), 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(web(act).getTitle(), toolbar.getTitle().toString());

        // a pause (a call, a chooser) keeps the page as it is, and the page goes on after it
        screen.pause();
        // Pause and resume are forwarded to the WebView's own onPause and onResume, and no reload
        // happens in between.
        assertTrue(web.wasOnPauseCalled());
        screen.resume();
        assertTrue(web.wasOnResumeCalled());
        assertEquals(0, web.getReloadInvocations());

        // a link followed inside the page: Back returns to the first page, then closes
        web.pushEntryToHistory(TestServer.url() + "static/page/next.html");
        act.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void typesTitlePdfAndPayPage() throws Exception {
        WebViewAct titled = open(page, 0, "Terms").get();
        shadowOf(web(titled)).getWebViewClient().onPageFinished(web(titled), page);
        // A title given to launch takes priority over the page's title after loading.
        assertEquals("Terms", ((Toolbar) titled.findViewById(R.id.tb_title)).getTitle().toString());

        WebViewAct horizontal = open(page, 2, null).get();
        assertEquals(View.GONE, horizontal.findViewById(R.id.tb_title).getVisibility());
        assertEquals(View.GONE, horizontal.findViewById(R.id.view_title).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, horizontal.getRequestedOrientation());
        WebViewAct vertical = open(page, 3, null).get();
        assertEquals(View.GONE, vertical.findViewById(R.id.tb_title).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, vertical.getRequestedOrientation());

        String pdf = TestServer.url() + "static/doc/rules.pdf";
        WebViewAct doc = open(pdf, 0, null).get();
        // A PDF is not loaded directly. The asset viewer page gets the PDF URL as its query
        // string.
        assertEquals("file:///android_asset/index.html?" + pdf, shadowOf(web(doc)).getLastLoadedUrl());

        // paid is an array so the anonymous listener can write to it. The listener subscribes to
        // the pay_success tag.
        Object[] paid = new Object[1];
        Object listener = new Object() {
            @Subscribe(tags = {@Tag("pay_success")})
            public void paid(String o) { paid[0] = o; }
        };
        RxBus.get().register(listener);
        try {
            ActivityController<WebViewAct> pay = open(TestServer.url() + "static/page/pay.html", 4, null);
            TestServer.idle();
            // Nothing is posted while the pay page is open, and a value arrives by the time the
            // screen is destroyed.
            assertNull(paid[0]);
            pay.pause().stop().destroy();
            TestServer.idle();
            assertNotNull(paid[0]);
        } finally {
            // Unregisters in finally so the listener never stays on the shared bus, even when an
            // assertion fails.
            RxBus.get().unregister(listener);
        }
    }

    /** Robolectric has no web engine to read a chooser's result: a stand-in reads it as the engine does (the picked Uri). */
    private static void engineParsesChooserResults() throws Exception {
        // Proxies for WebViewFactoryProvider and its Statics. parseFileChooserResult returns the
        // intent's data Uri in a one-element array for RESULT_OK with a non-null intent and null
        // otherwise; every other method returns null. Setting sProviderInstance makes
        // WebChromeClient.FileChooserParams.parseResult reach this parser.
        Class<?> factory = Class.forName("android.webkit.WebViewFactoryProvider");
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object parser = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics}, (p, m, args) ->
                m.getName().equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK && args[1] != null
                        ? new Uri[]{((Intent) args[1]).getData()} : null);
        Object provider = Proxy.newProxyInstance(factory.getClassLoader(), new Class<?>[]{factory}, (p, m, args) ->
                m.getName().equals("getStatics") ? parser : null);
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", provider);
    }

    @Test
    public void fileChooserGetsThePickedFile() throws Exception {
        // Must run before the chooser result is delivered, because parsing it goes through the
        // factory set here.
        engineParsesChooserResults();
        WebViewAct act = open(page, 0, null).get();
        // Starts from a non-null marker, so the final assertion shows the callback replaced it.
        Uri[][] got = {{Uri.EMPTY}};
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The callback stores the Uris it receives, and createIntent returns pick, which the
        // activity starts for a result.
        shadowOf(web(act)).getWebChromeClient().onShowFileChooser(web(act), uris -> got[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return pick; }
                });
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Uri file = Uri.parse("content://media/external/images/1");
        Intent picked = new Intent().setData(file);
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, picked); // delivered as Android does, to whoever asked
        // The picked file's Uri comes back to the page's callback as a one-element array.
        assertArrayEquals(new Uri[]{file}, got[0]);
    }

    @Test
    public void hotlineDialsThroughThePermission() throws Exception {
        String[] call = {Manifest.permission.CALL_PHONE};
        // Type 1 shows the iv_right button, and tapping it asks for CALL_PHONE.
        WebViewAct act = open(page, 1, null).get();
        act.findViewById(R.id.iv_right).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        assertArrayEquals(call, asked.requestedPermissions);

        // refused once: the app explains, and its button asks again
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // Rationale is set to true before the denial, so the screen shows the
        // permission_call_denied dialog instead of giving up.
        act.onRequestPermissionsResult(asked.requestCode, call, new int[]{PackageManager.PERMISSION_DENIED});
        TestServer.idle();
        DialogFragment denied = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals(act.getString(R.string.permission_call_denied),
                ((TextView) denied.getDialog().findViewById(R.id.tv_content)).getText().toString());
        denied.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog makes a new permission request, distinct from the first one.
        assertNotSame(asked, shadowOf(act).getLastRequestedPermission());

        // granted: the hotline is dialled
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is held and the result is granted, an ACTION_CALL intent to the
        // hotline's tel: URI starts.
        act.onRequestPermissionsResult(asked.requestCode, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400 0000 000", dial.getData().toString());
    }
}
