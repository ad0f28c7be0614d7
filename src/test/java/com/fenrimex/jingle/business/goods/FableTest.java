/*
 * Robolectric tests for the fable and picture-book list screen with its two pages, the fable
 * detail player, the comment screen and the older picture-book screen, run against the test
 * server. The helpers find the PictureBookFragment for a "type" argument in FableAct's fragment
 * manager, and page also waits for that page's two items. What a tap opens depends on login state,
 * so setUp logs out and a test registers or logs in before any tap that must get past the login
 * screen.
 */
package com.fenrimex.jingle.business.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.adapter.PictureBookAdapter;
import com.fenrimex.jingle.business.goods_fable.FableAct;
import com.fenrimex.jingle.business.goods_fable.FableDetailAct;
import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct;
import com.fenrimex.jingle.business.goods_picturebook.PictureBookAct;
import com.fenrimex.jingle.dialog.AnimationUnlockDialog;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.picturebook.PictureBookFragment;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.business.ShareTest;
import com.fenrimex.jingle.model.bean.GoodsBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.fenrimex.jingle.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FableAct, FableDetailAct, FableEvaluateAct, the picture-book list fragment, PictureBookAct. */
@RunWith(RobolectricTestRunner.class)
public class FableTest {

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        TestServer.logout();
        // Every media source reports a 60000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * The "position" extra picks the pager page shown first; nothing is awaited here, so callers
     * use page to wait for data.
     */
    private static FableAct openFables(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FableAct.class).putExtra("position", position);
        return Robolectric.buildActivity(FableAct.class, intent).setup().get();
    }

    /** The list page of the kind given (1 picture books, 2 fables), once it has loaded. */
    private static PictureBookAdapter page(FableAct act, int type) throws Exception {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof PictureBookFragment && f.getArguments().getInt("type") == type) {
                PictureBookAdapter adapter = ((PictureBookFragment) f).getMAdapter();
                TestServer.waitUntil(() -> adapter.getData().size() == 2);
                return adapter;
            }
        throw new AssertionError("no page of type " + type);
    }

    /**
     * Like page but without waiting; returns null when no page has the type.
     */
    private static PictureBookFragment fragment(FableAct act, int type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof PictureBookFragment && f.getArguments().getInt("type") == type) return (PictureBookFragment) f;
        return null;
    }

    /**
     * Gives the resource id the state icon's drawable was created from, so the play and pause
     * icons can be compared by id.
     */
    private static int drawable(FableDetailAct act) {
        return shadowOf(((ImageView) act.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensAtTheAskedPageWithBothLists() throws Exception {
        FableAct act = openFables(1);
        // Position 1 opens on the second page, the fables.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_data)).getCurrentItem());
        assertEquals(202, page(act, 2).getData().get(1).getId());
        assertEquals(101, page(act, 1).getData().get(0).getId());
        assertEquals(act.getString(R.string.home_audio_fable),
                ((TextView) fragment(act, 2).getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void listOpensItemsByLockStateAndRefreshes() throws Exception {
        FableAct act = openFables(1);
        // Both lists are awaited before any click, since the click listeners index into loaded
        // data.
        PictureBookAdapter fables = page(act, 2), books = page(act, 1);
        // With no user signed in, even the first fable sends the user to login.
        fables.getOnItemClickListener().onItemClick(fables, null, 0);
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        UserBean user = TestServer.register(TestServer.freshTel(), "abc12345");
        fables.getOnItemClickListener().onItemClick(fables, null, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(FableDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the clicked item's position in the list, here 0.
        assertEquals(0, detail.getIntExtra("position", -1));
        books.getOnItemClickListener().onItemClick(books, null, 0);
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        // An unlocked picture book opens its goodsLink in the web view.
        assertEquals(books.getData().get(0).getGoodsLink(), web.getStringExtra("url"));
        // The second book is locked: the unlock dialog shows and no activity starts.
        books.getOnItemClickListener().onItemClick(books, null, 1);
        TestServer.idle();
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("AnimationUnlockDialog"));
        assertNull(shadowOf(act).getNextStartedActivity());

        // unlocked elsewhere: a pull to refresh shows it
        JsonObject fields = new JsonObject();
        fields.addProperty("goodsId", 202);
        fields.addProperty("unlockType", 1);
        TestServer.call("goods/unlockGoods", user.getUserToken(), fields);
        SwipeRefreshLayout swipe = fragment(act, 2).getView().findViewById(R.id.swipe_refresh);
        // The refresh listener sits in the private mListener field; reading it by reflection lets
        // the test call onRefresh as a pull would, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The wait passes once the second fable (202) shows lockedStatus 1; the spinner must then
        // be off.
        TestServer.waitUntil(() -> fables.getData().size() == 2 && fables.getData().get(1).getLockedStatus() == 1);
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void detailPlaysPausesReplaysGoesNextAndMasksLocked() throws Exception {
        // A signed-in user is needed so the fable tap opens the detail screen instead of login.
        TestServer.register(TestServer.freshTel(), "abc12345");
        FableAct fableAct = openFables(1);
        PictureBookAdapter fables = page(fableAct, 2);
        fables.getOnItemClickListener().onItemClick(fables, null, 0);
        // The detail activity is built from the intent the list started, so it gets the same
        // position extra.
        FableDetailAct act = Robolectric.buildActivity(FableDetailAct.class, shadowOf(fableAct).getNextStartedActivity()).setup().get();
        View group = act.findViewById(R.id.group_play);
        // Playback controls appear only once the media is ready, so the icon checks wait for them.
        TestServer.waitUntil(() -> group.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.fable_pause, drawable(act));
        // Each tap toggles the state icon: the pause icon while playing, the play icon while
        // paused; resuming is awaited.
        act.findViewById(R.id.iv_state).performClick();
        assertEquals(R.drawable.fable_play, drawable(act));
        act.findViewById(R.id.iv_state).performClick();
        TestServer.waitUntil(() -> drawable(act) == R.drawable.fable_pause);
        // Pausing and then tapping replay must bring back the pause icon, showing playback
        // restarted.
        act.findViewById(R.id.iv_state).performClick();
        act.findViewById(R.id.iv_replay).performClick();
        TestServer.waitUntil(() -> drawable(act) == R.drawable.fable_pause);

        // The next fable is locked: its mask shows, and tapping the mask opens the unlock dialog.
        act.findViewById(R.id.iv_next).performClick();
        assertEquals("The Lion and the Mouse", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_mask).getVisibility());
        act.findViewById(R.id.iv_mask).performClick();
        TestServer.idle();
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("AnimationUnlockDialog"));

        // Next again reaches an unlocked fable: the mask is gone and, once playback is ready,
        // share opens a popup.
        act.findViewById(R.id.iv_next).performClick();
        assertEquals("The Fox and the Grapes", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.iv_mask).getVisibility());
        TestServer.waitUntil(() -> group.getVisibility() == View.VISIBLE);
        act.findViewById(R.id.iv_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void commentsListCountAndSend() throws Exception {
        TestServer.login("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FableEvaluateAct.class).putExtra("goodsId", 401);
        FableEvaluateAct act = Robolectric.buildActivity(FableEvaluateAct.class, intent).setup().get();
        TextView count = act.findViewById(R.id.tv_evaluate_num);
        // The list has either loaded items or set an empty view, so the count below is read after
        // the first load.
        TestServer.waitUntil(() -> act.getMAdapter().getEmptyView() != null || act.getMAdapter().getData().size() > 0);
        int before = act.getMAdapter().getData().size();
        assertEquals(String.valueOf(before), count.getText().toString());

        EditText edit = act.findViewById(R.id.et_evaluate);
        // A whitespace-only comment is not added to the list.
        edit.setText("   ");
        act.findViewById(R.id.tv_send).performClick();
        TestServer.idle();
        assertEquals(before, act.getMAdapter().getData().size());
        edit.setText("Lovely story");
        // "Lovely story" has 12 characters, and the counter shows them against the 80 limit.
        assertEquals("12/80", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
        act.findViewById(R.id.tv_send).performClick();
        // A sent comment raises the count by one, appears first in the list and clears the input.
        TestServer.waitUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals("Lovely story", act.getMAdapter().getData().get(0).getContent());
        assertEquals("", edit.getText().toString());
        assertFalse(ShadowToast.showedToast("write something first")); // the blank one was never sent
    }

    @Test
    public void olderPictureBookScreenOpensByLockState() throws Exception {
        // The older screen is started with no extras and exposes its adapter as mAdapter.
        PictureBookAct act = Robolectric.buildActivity(PictureBookAct.class).setup().get();
        PictureBookAdapter books = act.mAdapter;
        TestServer.waitUntil(() -> books.getData().size() == 2);
        books.getOnItemClickListener().onItemClick(books, null, 0);
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        TestServer.register(TestServer.freshTel(), "abc12345");
        books.getOnItemClickListener().onItemClick(books, null, 0);
        // An unlocked book opens its goodsLink in the started activity's "url" extra.
        assertEquals(books.getData().get(0).getGoodsLink(), shadowOf(act).getNextStartedActivity().getStringExtra("url"));
        books.getOnItemClickListener().onItemClick(books, null, 1);
        TestServer.idle();
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof AnimationUnlockDialog) f.getView().findViewById(R.id.btn_pay).performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals("https://shop.example/picture-book", shop.getStringExtra("url"));

        // the shop page closing reloads the list; WeChat's answer to a share unlocks the shared book
        GoodsBean.Item shown = books.getData().get(0);
        // Running the shop page's web view through destroy stands for the user leaving the shop.
        Robolectric.buildActivity(WebViewAct.class, shop).setup().pause().stop().destroy();
        TestServer.waitUntil(() -> books.getData().get(0) != shown);
        books.getOnItemClickListener().onItemClick(books, null, 1);
        TestServer.idle();
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if (f instanceof AnimationUnlockDialog) f.getView().findViewById(R.id.btn_share).performClick();
        // The share callback activity is built with an ERR_OK answer, and the shared second book
        // must then show lockedStatus 1.
        Robolectric.buildActivity(WXEntryActivity.class, ShareTest.answer(BaseResp.ErrCode.ERR_OK)).setup();
        TestServer.waitUntil(() -> books.getData().get(1).getLockedStatus() == 1);
    }
}
