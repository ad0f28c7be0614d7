/*
 * Robolectric tests for the animation goods screen, its player and the unlock dialog, run against
 * the test server with a stubbed media player. open starts AnimationAct with "type" 3 and waits
 * for its two items. The helpers click pager pages by item id, measure where a list row's slide
 * animation ends, and read an item's lockedStatus straight from goods/queryGoods. setUp logs out,
 * so a test starts with no user signed in; the locked-item test relies on this to reach the login
 * screen.
 */
package com.fenrimex.jingle.business.goods;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.goods_animation.AnimationAct;
import com.fenrimex.jingle.business.goods_animation.AnimationPageFragment;
import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.model.bean.GoodsBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Animations by kind, play, unlock by sharing, the unlock dialog's pay button. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        TestServer.logout();
        // Every media source reports a 1000 ms duration with no preparation delay, so the player
        // can prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private AnimationAct open() throws Exception {
        // The component is set by package and class name on a bare Intent, and the "type" extra
        // selects which kind is listed first.
        AnimationAct act = Robolectric.buildActivity(AnimationAct.class,
                new Intent().putExtra("type", 3).setClassName("com.fenrimex.jingle", AnimationAct.class.getName())).setup().get();
        // Two items are expected for type 3; open returns only once both have loaded.
        TestServer.waitUntil(() -> act.adapter.getData().size() == 2);
        return act;
    }

    /** Clicks the pager page that shows the item. */
    private static void clickPage(AnimationAct act, int id) {
        // Pages are matched by the id of the GoodsBean.Item in their "data" argument, and every
        // page that matches is clicked.
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof AnimationPageFragment && ((GoodsBean.Item) f.getArguments().getSerializable("data")).getId() == id)
                f.getView().findViewById(R.id.rootView).performClick();
    }

    /** Where the row's slide leaves it: its end offset up (negative) or 0. */
    private static float shift(RecyclerView list, int position) {
        // A row with no animation on its root has not slid, so it counts as offset 0.
        Animation slide = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root).getAnimation();
        if (slide == null) return 0;
        // Initializing with 100-pixel sizes lets size-relative translations resolve. Starting at 0
        // and sampling at 10000 ms takes a time far past the slide, so the matrix holds its end
        // state, and MTRANS_Y gives the vertical offset, negative meaning up.
        slide.initialize(100, 100, 100, 100);
        slide.setStartTime(0);
        Transformation end = new Transformation();
        slide.getTransformation(10000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Only page 1 with 10 rows of the given type is searched, so an id beyond the first ten is
     * reported as missing, as an AssertionError.
     */
    private static int lockedStatus(UserBean user, int typeId, int id) throws Exception {
        JsonObject fields = new JsonObject();
        fields.addProperty("typeId", typeId);
        fields.addProperty("page", 1);
        fields.addProperty("rows", 10);
        for (JsonElement e : TestServer.call("goods/queryGoods", user.getUserToken(), fields).getAsJsonArray("list"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("lockedStatus").getAsInt();
        throw new AssertionError("no goods " + id);
    }

    @Test
    public void tabsLoadTheirKindAndListAndPagerMoveTogether() throws Exception {
        AnimationAct act = open();
        ViewPager pager = act.findViewById(R.id.vp_animation);
        // Type 3 lists item 801 first, and the page total reads "/2" to match the pager's two
        // pages.
        assertEquals(801, act.adapter.getData().get(0).getId());
        assertEquals("/2", ((TextView) act.findViewById(R.id.tv_page_total)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        // The fourth tab switches the kind; the wait passes once the list holds only item 1101.
        act.findViewById(R.id.tv_type4).performClick();
        TestServer.waitUntil(() -> act.adapter.getData().size() == 1 && act.adapter.getData().get(0).getId() == 1101);
        assertEquals("/1", ((TextView) act.findViewById(R.id.tv_page_total)).getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        // a payment reloads the selected tab's kind
        act.adapter.setNewData(new java.util.ArrayList<>());
        RxBus.get().post("pay_success", "");
        TestServer.waitUntil(() -> act.adapter.getData().size() == 1 && act.adapter.getData().get(0).getId() == 1101);

        act.findViewById(R.id.tv_type1).performClick();
        TestServer.waitUntil(() -> act.adapter.getData().size() == 2);
        // Paging to index 1 shows "2", as the page label is one-based, and the list then expands
        // position 1.
        pager.setCurrentItem(1);
        assertEquals("2", ((TextView) act.findViewById(R.id.tv_page_num)).getText().toString());
        TestServer.waitUntil(() -> {
            // Each poll advances the main looper by 50 ms, so posted work and animations move
            // forward while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Integer.valueOf(1).equals(act.adapter.getExpandedPosition());
        });
        // a tap on another list item pages the pager to it
        act.adapter.getOnItemClickListener().onItemClick(act.adapter, null, 0);
        assertEquals(0, pager.getCurrentItem());
        TestServer.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Integer.valueOf(0).equals(act.adapter.getExpandedPosition());
        });
        // the expanded row drawn again (now unlocked) stays up, the other one down
        act.onUnlockSuccess(801);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Integer.valueOf(0), act.adapter.getExpandedPosition());
        RecyclerView list = act.findViewById(R.id.rv_animation);
        // The expanded row ends shifted up, while the other row ends at offset 0 within 0.01.
        assertTrue(shift(list, 0) < 0);
        assertEquals(0f, shift(list, 1), 0.01f);
    }

    @Test
    public void unlockedPlaysLockedAsksForLoginThenUnlock() throws Exception {
        AnimationAct act = open();
        // Item 801 is playable with no user signed in, so the click starts the player directly.
        clickPage(act, 801);
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(AnimationPlayAct.class.getName(), play.getComponent().getClassName());
        // The player is built from the intent the list started, so it receives the same "data"
        // extra.
        AnimationPlayAct player = Robolectric.buildActivity(AnimationPlayAct.class, play).setup().get();
        // the empty playUrl is fetched from the server, then the player prepares it and hides the back button
        TestServer.waitUntil(() -> player.findViewById(R.id.iv_back).getVisibility() == android.view.View.GONE);
        assertTrue(((GoodsBean.Item) play.getSerializableExtra("data")).getPlayUrl().endsWith("/anim-801.mp4"));

        // Item 802 is locked, and with no user signed in its click opens the login screen.
        clickPage(act, 802);
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The clicks below reach the unlock dialog, so the test relies on register leaving the new
        // user signed in.
        UserBean user = TestServer.register(TestServer.freshTel(), "abc12345");
        clickPage(act, 802);
        TestServer.idle();
        DialogFragment dlg = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("AnimationUnlockDialog");
        assertNotNull(dlg);

        // pay: the shop page opens, nothing is unlocked
        dlg.getView().findViewById(R.id.btn_pay).performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.example/unlock", shop.getStringExtra("url"));
        assertEquals(4, shop.getIntExtra("type", 0));
        assertEquals(3, lockedStatus(user, 8, 802));

        // share, WeChat answers: unlocked on the server and on screen
        clickPage(act, 802);
        TestServer.idle();
        dlg.getView().findViewById(R.id.btn_share).performClick();
        TestServer.idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The share_success event on RxBus drives the unlock; index 1 of the list is item 802.
        RxBus.get().post("share_success", "");
        TestServer.waitUntil(() -> act.adapter.getData().get(1).getLockedStatus() == 1);
        assertEquals(act.getString(R.string.success_unlock), ShadowToast.getTextOfLatestToast());
        assertEquals(1, lockedStatus(user, 8, 802));
        // Once unlocked, item 802 starts the player, and the list screen stays open.
        clickPage(act, 802);
        assertEquals(AnimationPlayAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isFinishing());
    }
}
