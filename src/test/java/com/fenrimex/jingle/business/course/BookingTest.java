/*
 * Robolectric tests that drive the booking activity against the test server. Each test opens the
 * activity with type 0, picks a day row and a time row, and confirms the dialog. The outcome is
 * checked through toasts and also by querying the server directly. settle is called after setup
 * and after each day pick, because the times load asynchronously. The first test also keeps a tree
 * activity that was opened before booking, so it can watch that tree refresh.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_tree.TreeAct;
import com.fenrimex.jingle.model.bean.UserBean;
import com.fenrimex.jingle.view.subscribe.SubscribeAct;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

import static com.fenrimex.jingle.business.course.CourseTest.dialog;
import static com.fenrimex.jingle.business.course.CourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Booking a class: 14 days, the day's free times, confirm → booked on the server, the tree reloads. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    static void settle(SubscribeAct act) throws InterruptedException {
        // Returns once no fragment tagged "loading" is attached, so the adapters hold the server's
        // data before rows are read or tapped.
        TestServer.waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("loading") == null);
    }

    @Test
    public void bookAClassAtAFreeTime() throws Exception {
        UserBean user = CourseTest.newUser(true);
        // The purchase comes before the tree opens, so the six statuses read here are the baseline
        // that the last assertion compares against.
        StubServer.buy(user.getUserTel(), 3, 2, 0);
        TreeAct tree = TreeTest.open(0);
        assertEquals(Arrays.asList(5, 6, 6, 7, 7, 7), TreeTest.statuses(tree));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeAct.class).putExtra("type", 0);
        SubscribeAct act = Robolectric.buildActivity(SubscribeAct.class, intent).setup().get();
        settle(act);
        act.findViewById(R.id.btn_submit).performClick(); // no time picked
        assertEquals(act.getString(R.string.error_subscribe_empty), ShadowToast.getTextOfLatestToast());
        RecyclerView days = act.findViewById(R.id.rv_date);
        // Fourteen day rows, so index 13 below is the last one: today plus 13 days.
        assertEquals(14, days.getAdapter().getItemCount());

        row(days, 13).performClick();
        settle(act);
        // Row 13 is today plus 13, so for a month's 1st the expected selection is that month's
        // 14th, in ISO form.
        String day = LocalDate.now().plusDays(13).toString();
        assertEquals(day, act.mDateAdapter.getSelectedDate());
        assertEquals(8, act.mTimeAdapter.getData().size()); // the server's free times that day
        row(act.findViewById(R.id.rv_time), 1).performClick();
        act.findViewById(R.id.btn_submit).performClick();
        DialogFragment sure = dialog(act.getSupportFragmentManager(), "subscribe");
        // The confirm text must start with the ISO date, a space, the weekday label as
        // CourseTest.week writes it, and another space.
        assertTrue(((TextView) sure.getView().findViewById(R.id.tv_content)).getText().toString().startsWith(day + " " + CourseTest.week(day) + " "));
        sure.getView().findViewById(R.id.tv_confirm).performClick();
        // Success closes the activity. Waiting on isFinishing first means the toast is read only
        // after the request has returned.
        TestServer.waitUntil(act::isFinishing);
        assertEquals(act.getString(R.string.success_subscribe), ShadowToast.getTextOfLatestToast());

        JsonObject level = new JsonObject();
        level.addProperty("levelStatus", 0);
        // Checks the booking on the server itself, not only in the UI: the level with levelStatus
        // 0 now lists exactly one class.
        JsonObject grid = TestServer.call("course/getMyClassGridInfo", user.getUserToken(), level);
        assertEquals(1, grid.getAsJsonArray("list").size());
        // The first status turns 0 and the earlier values shift one place right, dropping the last
        // 7.
        TestServer.waitUntil(() -> TreeTest.statuses(tree).get(0) == 0); // the tree reloads
        assertEquals(Arrays.asList(0, 5, 6, 7, 7, 7), TreeTest.statuses(tree));
    }

    @Test
    public void aClassWithNoLessonBoughtIsRefused() throws Exception {
        UserBean user = CourseTest.newUser(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeAct.class).putExtra("type", 0);
        SubscribeAct act = Robolectric.buildActivity(SubscribeAct.class, intent).setup().get();
        settle(act);
        row(act.findViewById(R.id.rv_date), 1).performClick();
        settle(act);
        row(act.findViewById(R.id.rv_time), 0).performClick();
        act.findViewById(R.id.btn_submit).performClick();
        dialog(act.getSupportFragmentManager(), "subscribe").getView().findViewById(R.id.tv_confirm).performClick();
        // Polls for this exact text rather than any toast, because the refusal only arrives once
        // the confirm request has returned.
        TestServer.waitUntil(() -> "no lessons left, buy more first".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking keeps the screen open, and the server query below shows that nothing
        // was booked.
        assertFalse(act.isFinishing());
        JsonObject level = new JsonObject();
        level.addProperty("levelStatus", 0);
        assertEquals(0, TestServer.call("course/getMyClassGridInfo", user.getUserToken(), level).getAsJsonArray("list").size());
    }
}
