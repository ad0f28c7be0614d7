/*
 * Robolectric tests for the home tab of MainAct, covering banners, the hot goods carousel, the
 * reading list, shortcut buttons, the login entry and pull to refresh. open starts MainAct
 * visible, takes the view of the fragment in fl_container and waits until the banner pager, the
 * hot pager and the reading list have all loaded. It then drains the started activities, so each
 * later getNextStartedActivity read sees only what a test's click launched. click pairs a click
 * with the intent it started, and assertStarts checks that intent's target screen.
 */
package com.fenrimex.jingle.business.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.goods_animation.AnimationAct;
import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct;
import com.fenrimex.jingle.business.goods_fable.FableAct;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_new.ReadAct;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.widget.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainAct main;
    private View home;

    @Before
    public void setUp() throws Exception {
        // Called for its effect; the returned URL is not used here.
        TestServer.url();
        TestServer.logout();
    }

    private void open() throws Exception {
        // visible() attaches the window, so the home views can be measured and clicked.
        main = Robolectric.buildActivity(MainAct.class).setup().visible().get();
        home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        ViewPager hot = home.findViewById(R.id.vp_hot);
        RecyclerView reads = home.findViewById(R.id.rv_read);
        // Reading banners() inside the lambda looks the banner pager up again on each poll.
        TestServer.waitUntil(() -> banners().getAdapter() != null && hot.getAdapter() != null
                && reads.getAdapter().getItemCount() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /**
     * The banner's pager is nested inside the Banner widget under vp_banner.
     */
    private ViewPager banners() {
        return home.findViewById(R.id.banner).findViewById(R.id.vp_banner);
    }

    /**
     * Returns null if the click started no activity.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bannersOpenByTheirLink() throws Exception {
        open();
        ViewPager pager = banners();
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to page 1 without smooth scrolling and letting work run leaves three page views
        // attached, so each banner can be clicked in turn.
        pager.setCurrentItem(1, false);
        TestServer.idle();
        assertEquals(3, pager.getChildCount());
        Map<String, Intent> started = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Keyed by target class, so two banners opening the same screen would overwrite each
            // other; three distinct screens are expected.
            started.put(next.getComponent().getClassName(), next);
        }
        assertEquals(TestServer.url() + "static/page/banner1.html", started.get(WebViewAct.class.getName()).getStringExtra("url"));
        assertTrue(started.containsKey(ReadAct.class.getName()));
        assertEquals(4, started.get(AnimationAct.class.getName()).getIntExtra("type", 0));

        // emptied while turning its pages: the placeholder shows, and no page turn is tried
        ((Banner) home.findViewById(R.id.banner)).setUrls(Collections.emptyList());
        int toasts = ShadowToast.shownToastCount();
        Thread.sleep(3500);
        TestServer.idle();
        assertEquals(View.GONE, pager.getVisibility());
        // No toast was shown, so the emptied banner attempted no page turn that reported an error.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void readingListOpensDetailAndMore() throws Exception {
        open();
        RecyclerView reads = home.findViewById(R.id.rv_read);
        int n = reads.getAdapter().getItemCount();
        // The reading list holds between one and five entries.
        assertTrue(n >= 1 && n <= 5);
        // Measuring and laying out by hand gives the list a view holder at position 0 to click.
        reads.measure(0, 0);
        reads.layout(0, 0, 1000, 400);
        reads.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertStarts(ReadDetailAct.class, detail);
        // A reading opened from home carries flag 1 to ReadDetailAct.
        assertEquals(1, detail.getIntExtra("flag", 0));
        // Both the "more" link and the section title open ReadAct.
        assertStarts(ReadAct.class, click(R.id.tv_read_more));
        assertStarts(ReadAct.class, click(R.id.tv_read));
    }

    @Test
    public void hotGoodsCarouselCountsAndPlays() throws Exception {
        open();
        ViewPager hot = home.findViewById(R.id.vp_hot);
        TextView num = home.findViewById(R.id.tv_hot_num);
        assertEquals(2, hot.getAdapter().getCount());
        // The counter is one-based, "1" of "/2", and follows the pager to "2".
        assertEquals("1", num.getText().toString());
        assertEquals("/2", ((TextView) home.findViewById(R.id.tv_hot_num_total)).getText().toString());
        hot.setCurrentItem(1);
        assertEquals("2", num.getText().toString());
        ((View) hot.getAdapter().instantiateItem(hot, 1)).performClick();
        assertStarts(AnimationPlayAct.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shortcutsOpenGoodsLists() throws Exception {
        open();
        // Audio and picture-book shortcuts open at position 0, and the fable shortcut opens
        // FableAct at 1.
        assertEquals(0, click(R.id.tv_audio).getIntExtra("position", -1));
        assertEquals(0, click(R.id.tv_audio_picturebook).getIntExtra("position", -1));
        Intent fable = click(R.id.tv_audio_fable);
        assertStarts(FableAct.class, fable);
        assertEquals(1, fable.getIntExtra("position", -1));
        // Animation entries use type 3, while the second animation kind opens AnimationAct with
        // type 4.
        assertEquals(3, click(R.id.tv_animation).getIntExtra("type", 0));
        assertEquals(3, click(R.id.tv_animation_type1).getIntExtra("type", 0));
        Intent videos = click(R.id.tv_animation_type2);
        assertStarts(AnimationAct.class, videos);
        assertEquals(4, videos.getIntExtra("type", 0));
    }

    @Test
    public void loginEntryAvatarAndRefresh() throws Exception {
        open();
        View login = home.findViewById(R.id.iv_login), avatar = home.findViewById(R.id.civ_avatar);
        // With no user signed in, the login icon shows and the avatar is hidden; the icon opens
        // LoginAct.
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, avatar.getVisibility());
        assertStarts(LoginAct.class, click(R.id.iv_login));

        // Logging in and out are reflected in the header once pending work has run.
        TestServer.login("13800000000", "123456");
        TestServer.idle();
        assertEquals(View.GONE, login.getVisibility());
        assertEquals(View.VISIBLE, avatar.getVisibility());
        TestServer.logout();
        TestServer.idle();
        assertEquals(View.VISIBLE, login.getVisibility());

        // pull to refresh loads banners and readings again
        banners().setAdapter(null);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // The refresh listener sits in the private mListener field, so reflection lets the test
        // call onRefresh without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestServer.waitUntil(() -> banners().getAdapter() != null && !swipe.isRefreshing());
    }
}
