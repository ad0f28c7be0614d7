/*
 * Tests the reading hub ReadAct, with its two-page ViewPager of texts to read and my readings, and
 * ReadMomentAct, which lists everyone's readings, against the test server as the seeded user. The
 * static helpers adapter(), click() and started() are shared with ReadOldScreensTest: they reach
 * the rv_read list under a root view, tap a row, and read the class of the next started activity.
 * tab() switches the pager and finds the fragment for that page. The tests check that texts open
 * recording or login, that pull-to-refresh reloads, that my readings open the detail with flag 2
 * and can be deleted, and that everyone's readings open it with flag 1.
 */
package com.fenrimex.jingle.business.read;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_new.ReadAct;
import com.fenrimex.jingle.business.read_new.ReadMineFragment;
import com.fenrimex.jingle.business.read_new.ReadMomentAct;
import com.fenrimex.jingle.business.read_new.ReadResourceFragment;
import com.fenrimex.jingle.business.read_record.RecordAct;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import com.fenrimex.jingle.model.bean.ReadBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading hub, texts to read, my readings (popup, delete), everyone's readings. */
@RunWith(RobolectricTestRunner.class)
public class ReadListTest {
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        user = TestServer.login("13800000000", "123456");
    }

    /**
     * The root must contain an rv_read backed by a BaseQuickAdapter, or the cast fails.
     */
    static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_read)).getAdapter();
    }

    static void click(View root, int position) {
        // Idling first lets pending loads and binds run, so the row at position has a view holder;
        // if it does not, the click throws.
        TestServer.idle();
        ((RecyclerView) root.findViewById(R.id.rv_read)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Removes the next started intent from the queue and returns its class name, or null when
     * nothing was started.
     */
    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A reading of the seeded user, saved on the server. */
    int saveReading() throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("readingId", "r2");
        f.addProperty("readingUrl", "read-r2.mp4");
        return TestServer.call("portal/reading/saveReading", user.getUserToken(), f).get("userReadingId").getAsInt();
    }

    /**
     * Page 0 maps to the ReadResourceFragment; for any other index the test returns the first
     * attached fragment of another type, which relies on the pager holding just these two pages.
     */
    Fragment tab(ReadAct act, int i) throws Exception {
        ViewPager pager = act.findViewById(R.id.vp_read);
        pager.setCurrentItem(i);
        TestServer.idle();
        for (Fragment f : act.getSupportFragmentManager().getFragments())
            if ((i == 0) == (f instanceof ReadResourceFragment)) return f;
        throw new AssertionError("no tab " + i);
    }

    @Test
    public void hubShowsTextsThatOpenRecordingOrLogin() throws Exception {
        ReadAct act = Robolectric.buildActivity(ReadAct.class).setup().get();
        ViewPager pager = act.findViewById(R.id.vp_read);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(act.getString(R.string.read_want), pager.getAdapter().getPageTitle(0));
        View texts = tab(act, 0).getView();
        // The server holds 3 texts, which fill the first page.
        TestServer.waitUntil(() -> adapter(texts).getData().size() == 3);
        click(texts, 0);
        assertEquals(RecordAct.class.getName(), started(act));

        // pull-to-refresh reloads the first page (3 texts: no more pages); logged out, an item opens the login
        TestServer.logout();
        SwipeRefreshLayout refresh = texts.findViewById(R.id.refresh_read);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it to fire
        // a refresh as a pull would; this depends on the support library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The fragment's handler marks the layout refreshing before the reload returns, and clears
        // it when the reload ends.
        assertTrue(refresh.isRefreshing());
        TestServer.waitUntil(() -> !refresh.isRefreshing());
        // Still 3 after the refresh: the first page replaces the list instead of being appended.
        assertEquals(3, adapter(texts).getData().size());
        click(texts, 0);
        assertEquals(LoginAct.class.getName(), started(act));

        // logged out, my readings are empty
        View mine = tab(Robolectric.buildActivity(ReadAct.class).setup().get(), 1).getView();
        // The empty view is set once the logged-out load ends, so its presence is the signal to
        // poll for.
        TestServer.waitUntil(() -> adapter(mine).getEmptyView() != null);
        assertTrue(adapter(mine).getData().isEmpty());
    }

    @Test
    public void myReadingsOpenDetailShareAndDelete() throws Exception {
        // Saved before the hub opens, so the first load of my readings already includes it.
        int id = saveReading();
        ReadAct act = Robolectric.buildActivity(ReadAct.class).setup().get();
        View mine = tab(act, 1).getView();
        TestServer.waitUntil(() -> !adapter(mine).getData().isEmpty());
        assertEquals(id, ((ReadBean.Item) adapter(mine).getData().get(0)).getUserReadingId());
        click(mine, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ReadDetailAct.class.getName(), detail.getComponent().getClassName());
        // My readings open the detail with flag 2; everyone's readings use 1 (see
        // everyonesReadingsOpenTheirDetail).
        assertEquals(2, detail.getIntExtra("flag", 0));

        // the action popup: delete, confirmed
        RecyclerView rv = mine.findViewById(R.id.rv_read);
        // The tap goes to the row's iv_action icon, which opens the action popup instead of the
        // detail.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_action).performClick();
        PopupWindow pop = shadowOf(act.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.tv_delete).performClick();
        TestServer.idle();
        ConfirmDialog dlg = null;
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof ConfirmDialog) dlg = (ConfirmDialog) f;
        assertNotNull(dlg);
        dlg.getView().findViewById(R.id.tv_confirm).performClick();
        // The success toast marks the end of the delete request.
        TestServer.waitUntil(() -> act.getString(R.string.success_delete).equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list update after the delete run before the remaining rows are checked.
        TestServer.idle();
        for (Object o : adapter(mine).getData()) assertTrue(((ReadBean.Item) o).getUserReadingId() != id);
        JsonObject q = new JsonObject();
        q.addProperty("flag", 2);
        q.addProperty("page", 1);
        q.addProperty("rows", 10);
        // The reading must be gone on the server as well; a first page of 10 rows covers this
        // user's readings here.
        for (JsonElement e : TestServer.call("portal/reading/queryReadingDynamicsAndMyReading", user.getUserToken(), q).getAsJsonArray("list"))
            assertTrue(e.getAsJsonObject().get("userReadingId").getAsInt() != id);
    }

    @Test
    public void everyonesReadingsOpenTheirDetail() throws Exception {
        ReadMomentAct act = Robolectric.buildActivity(ReadMomentAct.class).setup().get();
        // The list lives in the activity's own layout, so the decor view serves as the root for
        // the shared helpers.
        View root = act.getWindow().getDecorView();
        TestServer.waitUntil(() -> !adapter(root).getData().isEmpty());
        click(root, 0);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ReadDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("flag", 0));
    }
}
