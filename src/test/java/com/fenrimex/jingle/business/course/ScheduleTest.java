/*
 * Robolectric tests for the class calendar activity. A freshly booked class is found through the
 * calendar and its row menu, then each action is taken; a seeded past class's menu is checked too.
 * Days are selected in two ways: tap sends real touches to the month view, while pick calls the
 * select callback and waits out the loading fragment. menu opens a row's action dialog, records
 * the action codes and clicks one, and next reads the activity that click started. Each test sets
 * the act field before any of these helpers run.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_schedule.ScheduleAct;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.model.bean.CourseBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.fenrimex.jingle.business.course.CourseTest.dialog;
import static com.fenrimex.jingle.business.course.CourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My class calendar, entering a live class, cancelling a booked class, preparation and review pages. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private ScheduleAct act;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    /** The days the calendar marks, as yyyyMMdd. */
    @SuppressWarnings("unchecked")
    static Map<String, Calendar> marks(CalendarView view) {
        try {
            // mSchemeDates is private in CalendarView. Callers first wait for it to be non-null
            // before reading its keys.
            Field f = CalendarView.class.getDeclaredField("mSchemeDates");
            f.setAccessible(true);
            return (Map<String, Calendar>) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void pick(LocalDate d) throws Exception {
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        act.onCalendarSelect(c, true); // the day tapped on the calendar
        TestServer.waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("loading") == null);
    }

    /** Taps the day on the month shown (this month's six weeks) as a user does: a day of the next month turns to it. */
    private static void tap(CalendarView calendar, LocalDate d) {
        // Measuring, laying out and drawing give the month view its size and day cells before any
        // touch is sent.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        // The month page is taken as the second child of the calendar's first child.
        View month = ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // d's index in the grid counts days from the Sunday on or before the 1st. For a month
        // starting on Wednesday (3) the grid begins 3 days earlier, so the 1st has index 3 and the
        // 10th index 12.
        int i = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), d);
        // The cell centre is column i % 7 out of seven and row i / 7 out of six; index 12 is
        // column 5, row 1, so x is 5.5 sevenths of the width.
        float x = (i % 7 + 0.5f) * month.getWidth() / 7, y = (i / 7 + 0.5f) * month.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, forms a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the row's menu and picks the action at index; returns the menu's actions. */
    private List<Integer> menu(int rowIndex, int index) {
        row(act.findViewById(R.id.rv_course), rowIndex).findViewById(R.id.iv_menu).performClick();
        DialogFragment menu = dialog(act.getSupportFragmentManager(), "action");
        RecyclerView actions = menu.getView().findViewById(R.id.rv_action);
        List<Integer> out = new ArrayList<>();
        // Reads the action codes from the adapter's data, which is cast to CourseActionAdapter.
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) out.add(((com.fenrimex.jingle.adapter.CourseActionAdapter) actions.getAdapter()).getData().get(i));
        // Clicks the chosen action and lets pending work run, so callers see both the offered
        // codes and the click's effect.
        row(actions, index).performClick();
        TestServer.idle();
        return out;
    }

    private Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void calendarListsADaysClassesAndTheirActions() throws Exception {
        UserBean user = CourseTest.newUser(true);
        StubServer.buy(user.getUserTel(), 3, 2, 0);
        // book returns the booked day, so the calendar checks use the same date the server holds.
        LocalDate day = LocalDate.parse(CourseTest.book(user, 0));
        act = Robolectric.buildActivity(ScheduleAct.class).setup().get();
        CalendarView calendar = act.findViewById(R.id.calendar_view);
        // Waits until the marks map exists, so the later containsKey wait has a map to read.
        TestServer.waitUntil(() -> marks(calendar) != null);
        tap(calendar, day);
        TestServer.waitUntil(() -> marks(calendar).containsKey(day.toString().replace("-", "")));

        pick(day.plusDays(1));
        // The following day has no classes, and the booked day has exactly one.
        assertEquals(0, act.mAdapter.getData().size());
        pick(day);
        assertEquals(1, act.mAdapter.getData().size());
        CourseBean.Item item = act.mAdapter.getData().get(0);
        assertEquals("Hello!", ((TextView) row(act.findViewById(R.id.rv_course), 0).findViewById(R.id.tv_name)).getText().toString());

        // preparation page
        assertEquals(java.util.Arrays.asList(3, 5, 6), menu(0, 0));
        // The codes offered are 3, 5 and 6. Index 0, code 3, opens a web page with the preparation
        // link and type 3.
        Intent page = next();
        assertEquals(WebViewAct.class.getName(), page.getComponent().getClassName());
        assertEquals(item.getPreparationLink(), page.getStringExtra("url"));
        assertEquals(3, page.getIntExtra("type", -1));

        // no link yet: the hint; with its link: the web address without ClassIn, else ClassIn
        menu(0, 1);
        DialogFragment hint = dialog(act.getSupportFragmentManager(), "ConfirmDialog");
        assertEquals(act.getString(R.string.error_course_goto_class), ((TextView) hint.getView().findViewById(R.id.tv_content)).getText().toString());
        hint.dismiss();
        item.setPlayUrl("classin://www.eeo.cn/enterclass?timetableId=" + item.getId()); // as the server gives it from 10 minutes before
        menu(0, 1);
        // Without the package installed, the started intent carries an https address built from
        // the same timetableId, not the play URL.
        assertEquals("https://www.eeo.cn/client/invoke/index.html?timetableId=" + item.getId(), next().getDataString());
        PackageInfo classIn = new PackageInfo();
        classIn.packageName = "cn.eeo.classin";
        // Registering a package with that name in the shadow package manager makes the next entry
        // start the play URL itself.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(classIn);
        menu(0, 1);
        assertEquals(item.getPlayUrl(), next().getDataString());

        // cancel: confirm → dropped on the server, the row and the day's mark go
        menu(0, 2);
        dialog(act.getSupportFragmentManager(), "ConfirmDialog").getView().findViewById(R.id.tv_confirm).performClick();
        // The row empties only after the server answers, so the test waits for that before
        // checking the toast.
        TestServer.waitUntil(() -> act.mAdapter.getData().isEmpty());
        assertEquals(act.getString(R.string.success_cancel), ShadowToast.getTextOfLatestToast());
        // Cancelling also removes the day's mark from the calendar.
        assertTrue(!marks(calendar).containsKey(day.toString().replace("-", "")));
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        f.addProperty("levelStatus", 0);
        assertEquals(0, TestServer.call("course/getMyClassGridInfo", user.getUserToken(), f).getAsJsonArray("list").size());
    }

    @Test
    public void aPastClassOffersEvaluationsAndReview() throws Exception {
        TestServer.login("13800000000", "123456");
        act = Robolectric.buildActivity(ScheduleAct.class).setup().get();
        // The seeded account's class two days back becomes the first row.
        pick(LocalDate.now().minusDays(2));
        // A past class offers codes 1 to 4. Index 3, code 4, opens a web page with type 2.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4), menu(0, 3));
        Intent review = next();
        assertEquals(WebViewAct.class.getName(), review.getComponent().getClassName());
        assertEquals(2, review.getIntExtra("type", -1));
    }
}
