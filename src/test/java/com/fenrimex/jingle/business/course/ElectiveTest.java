/*
 * Robolectric test of the elective topics screen and of one topic's class calendar, run as the
 * seeded account that setUp logs in. It checks that the topic list holds two rows and follows the
 * started intent into the calendar activity. There it reads the marked days through
 * ScheduleTest.marks, selects a meeting day and opens the class's action menu. Both screens are
 * built from intents, and the test polls the server because their lists fill asynchronously.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_class.CourseClassAct;
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct;
import com.fenrimex.jingle.model.bean.CourseClassBean;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static com.fenrimex.jingle.business.course.CourseTest.dialog;
import static com.fenrimex.jingle.business.course.CourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The elective topics, a topic's class calendar and entering its class (both started by their intents). */
@RunWith(RobolectricTestRunner.class)
public class ElectiveTest {

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        TestServer.login("13800000000", "123456");
    }

    @Test
    public void topicsThenATopicsCalendar() throws Exception {
        CourseClassAct topics = Robolectric.buildActivity(CourseClassAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseClassAct.class)).setup().get();
        // Waits for exactly two topics: row 1 is locked for this account, and row 0 opens.
        TestServer.waitUntil(() -> topics.adapter.getData().size() == 2);
        RecyclerView list = topics.findViewById(R.id.rv_course_class);
        row(list, 1).findViewById(R.id.iv_icon).performClick(); // not open to this user
        assertNotNull(dialog(topics.getSupportFragmentManager(), "CourseLockDialog"));
        row(list, 0).findViewById(R.id.iv_icon).performClick();
        Intent intent = shadowOf(topics).getNextStartedActivity();
        assertEquals(ScheduleClassAct.class.getName(), intent.getComponent().getClassName());
        // The topic travels as a Serializable item under "data"; id 1 is the topic whose calendar
        // is checked next.
        assertEquals(1, ((CourseClassBean.Item) intent.getSerializableExtra("data")).getId());

        // Story Club meets on Tuesdays, Thursdays and Saturdays
        ScheduleClassAct act = Robolectric.buildActivity(ScheduleClassAct.class, intent).setup().get();
        CalendarView calendar = act.findViewById(R.id.calendar_view);
        // Finds the first day after today whose getDayOfWeek value is 2, 4 or 6 (Tuesday,
        // Thursday, Saturday). For example, when today is Friday, tomorrow (6) already matches.
        LocalDate day = LocalDate.now().plusDays(1);
        while (!java.util.List.of(2, 4, 6).contains(day.getDayOfWeek().getValue())) day = day.plusDays(1);
        // Copied into an effectively final local so the lambdas below can capture it.
        LocalDate d = day;
        // The marks are keyed yyyyMMdd, so the ISO date has its dashes removed before the lookup.
        TestServer.waitUntil(() -> ScheduleTest.marks(calendar) != null && ScheduleTest.marks(calendar).containsKey(d.toString().replace("-", "")));
        // The next day is Wednesday, Friday or Sunday, none of them a meeting day, so it must stay
        // unmarked.
        assertTrue(!ScheduleTest.marks(calendar).containsKey(d.plusDays(1).toString().replace("-", "")));

        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        // Calls the select callback directly, as a tap on that day would.
        act.onCalendarSelect(c, true);
        TestServer.waitUntil(() -> !act.adapter.getData().isEmpty());
        row(act.findViewById(R.id.rv_course), 0).findViewById(R.id.iv_menu).performClick();
        RecyclerView actions = dialog(act.getSupportFragmentManager(), "action").getView().findViewById(R.id.rv_action);
        // This class's menu offers only one action.
        assertEquals(1, actions.getAdapter().getItemCount());
        row(actions, 0).performClick(); // enter the class: no live address yet
        // The hint appears only after a request returns, so the test waits for the tag before
        // reading the text.
        TestServer.waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        DialogFragment hint = dialog(act.getSupportFragmentManager(), "ConfirmDialog");
        assertEquals(act.getString(R.string.error_course_goto_class), ((TextView) hint.getView().findViewById(R.id.tv_content)).getText().toString());
    }
}
