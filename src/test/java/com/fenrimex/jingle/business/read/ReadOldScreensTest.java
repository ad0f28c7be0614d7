/*
 * Tests the older reading screens, each started on its own: ReadFragment hosted in a ReadAct, the
 * ReadResourceAct grid of texts, and ReadSearchAct. It reuses ReadListTest's adapter(), click()
 * and started() helpers, all of which reach a list with id rv_read, and CourseTest.row. The seeded
 * user is logged in for each test. The tests check opening and deleting readings from the old tab,
 * that a failed load-more can be retried, that texts open recording or login, and that each search
 * replaces the previous results.
 */
package com.fenrimex.jingle.business.read;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_record.RecordAct;
import com.fenrimex.jingle.business.read_resouce.ReadResourceAct;
import com.fenrimex.jingle.business.read_resouce.ReadSearchAct;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import com.fenrimex.jingle.dialog.ReadActionDialog;
import com.fenrimex.jingle.model.bean.ReadBean;
import com.fenrimex.jingle.model.bean.ReadResourceBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fenrimex.jingle.business.course.CourseTest.row;
import static com.fenrimex.jingle.business.read.ReadListTest.adapter;
import static com.fenrimex.jingle.business.read.ReadListTest.click;
import static com.fenrimex.jingle.business.read.ReadListTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older reading tab, the texts grid and the search, started directly. */
@RunWith(RobolectricTestRunner.class)
public class ReadOldScreensTest {
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        user = TestServer.login("13800000000", "123456");
    }

    @Test
    public void oldReadTabListsOpensAndDeletes() throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("readingId", "r3");
        f.addProperty("readingUrl", "read-r3.mp4");
        // A reading saved up front so it can be found under "mine" and deleted.
        int id = TestServer.call("portal/reading/saveReading", user.getUserToken(), f).get("userReadingId").getAsInt();
        // a plain host: the app shows this tab nowhere
        FragmentActivity host = Robolectric.buildActivity(com.fenrimex.jingle.business.read_new.ReadAct.class).setup().get();
        ReadFragment frg = new ReadFragment();
        // Added over ReadAct's own layout; lookups go through frg.getView(), so they see only the
        // fragment's views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frg).commitNow();
        View root = frg.getView();
        TestServer.waitUntil(() -> !adapter(root).getData().isEmpty());
        click(root, 0);
        // The first list the fragment shows opens the detail screen on tap.
        assertEquals(ReadDetailAct.class.getName(), started(host));

        root.findViewById(R.id.iv_read_mine).performClick();
        // iv_read_mine switches the list to my readings and sets the type label to match.
        assertEquals(host.getString(R.string.read_mine), ((TextView) root.findViewById(R.id.tv_type)).getText().toString());
        // Polls until the new reading is first, since the list first still holds the earlier load.
        TestServer.waitUntil(() -> !adapter(root).getData().isEmpty() && ((ReadBean.Item) adapter(root).getData().get(0)).getUserReadingId() == id);
        TestServer.idle();
        ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.rv_read)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_action).performClick();
        TestServer.idle();
        // The action dialog is shown under the tag "readAction".
        ReadActionDialog action = (ReadActionDialog) host.getSupportFragmentManager().findFragmentByTag("readAction");
        action.getView().findViewById(R.id.tv_delete).performClick();
        TestServer.idle();
        // Confirms every ConfirmDialog attached; the delete shows one.
        for (Fragment d : host.getSupportFragmentManager().getFragments())
            if (d instanceof ConfirmDialog) d.getView().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> host.getString(R.string.success_delete).equals(ShadowToast.getTextOfLatestToast()));
        TestServer.idle();
        for (Object o : adapter(root).getData()) assertTrue(((ReadBean.Item) o).getUserReadingId() != id);

        root.findViewById(R.id.iv_read).performClick();
        // iv_read opens the texts grid.
        assertEquals(ReadResourceAct.class.getName(), started(host));
    }

    @Test
    public void textsGridOpensRecordingAndSearch() throws Exception {
        ReadResourceAct act = Robolectric.buildActivity(ReadResourceAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        // The grid's first page has all 3 texts.
        TestServer.waitUntil(() -> adapter(root).getData().size() == 3);
        // a load-more that fails ends, so the next one asks again (the list is told more may come)
        android.support.v7.widget.RecyclerView grid = act.findViewById(R.id.rv_read);
        // Ends the load-more state left by the first load, so the next check can start a new one.
        adapter(root).loadMoreComplete();
        // Two attempts while the server is down: each must raise a new toast, which shows that the
        // first failed load ended and let the second ask again.
        TestServer.whileDown(() -> {
            for (int attempt = 0; attempt < 2; attempt++) {
                // The toast count is taken before each attempt, so only a toast raised by that
                // attempt counts.
                int toasts = ShadowToast.shownToastCount();
                // Rebinds row 2, the last of the 3 texts, so the adapter runs its load-more check
                // again.
                adapter(root).notifyItemChanged(2);
                row(grid, 2);
                TestServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            }
        });
        // Once the server is back, tapping a text opens recording while logged in, and the login
        // screen after logout.
        click(root, 1);
        assertEquals(RecordAct.class.getName(), started(act));
        TestServer.logout();
        click(root, 1);
        assertEquals(LoginAct.class.getName(), started(act));
        act.findViewById(R.id.iv_search).performClick();
        assertEquals(ReadSearchAct.class.getName(), started(act));
    }

    @Test
    public void searchStartsEachTimeFromTheFirstPage() throws Exception {
        ReadSearchAct act = Robolectric.buildActivity(ReadSearchAct.class).setup().get();
        View root = act.getWindow().getDecorView();
        EditText key = act.findViewById(R.id.et_search);
        key.setText("rain");
        act.findViewById(R.id.tv_search).performClick();
        // "rain" matches a single text.
        TestServer.waitUntil(() -> adapter(root).getData().size() == 1);
        assertEquals("Rain, Rain, Go Away", ((ReadResourceBean.Item) adapter(root).getData().get(0)).getName());

        key.setText("the little");
        act.findViewById(R.id.tv_search).performClick();
        // Still one result: the new search replaces the old one instead of appending to it.
        TestServer.waitUntil(() -> adapter(root).getData().size() == 1
                && "The Little Cat".equals(((ReadResourceBean.Item) adapter(root).getData().get(0)).getName()));

        key.setText("   ");
        act.findViewById(R.id.tv_search).performClick();
        // A blank key empties the list at once, with no server round trip to wait for.
        assertTrue(adapter(root).getData().isEmpty());
    }
}
