/*
 * Robolectric tests for the course tab of the main activity and for the older course activity.
 * Also holds the static helpers the other test classes here share: newUser, book, week, dialog and
 * row. Tests build activities, click views, then read either the next started intent or a dialog
 * found by its tag, waiting on the test server wherever the app answers asynchronously. Private
 * state is read by reflection where the tests need it, as with the course level fragment's
 * courseLevel. The main field is set by courseTab and read by next, so next is only meaningful
 * after courseTab.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_level.CourseLevelFragment;
import com.fenrimex.jingle.business.course_schedule.ScheduleAct;
import com.fenrimex.jingle.business.course_tree.TreeAct;
import com.fenrimex.jingle.business.grade.GradeAct;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.CourseBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.fenrimex.jingle.view.subscribe.SubscribeAct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab, its trial class button, the older course page. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /** A new account on the server, logged in as the app keeps it; with its profile filled in (demo status 1) or not (0). */
    public static UserBean newUser(boolean profile) throws Exception {
        // The returned bean carries the token that every later server call for this account
        // passes.
        UserBean user = TestServer.register(TestServer.freshTel(), "123456");
        if (profile) {
            JsonObject p = new JsonObject();
            p.addProperty("nickName", "Tom");
            p.addProperty("userSex", "boy");
            p.addProperty("birthday", "2016-03-01");
            p.addProperty("regionId", "1");
            // The profile is filled in by a direct server call with the new token, not through the
            // grade form.
            TestServer.call("user/editUserInfo", user.getUserToken(), p);
        }
        return user;
    }

    /** Books a class for the user on the server at the first free time from tomorrow on; returns its day "yyyy-MM-dd". */
    public static String book(UserBean user, int type) throws Exception {
        // The day loop has no upper bound and ends only at the first accepted booking. It starts
        // tomorrow and tries the eight times in order before moving on to the next day.
        for (LocalDate d = LocalDate.now().plusDays(1); ; d = d.plusDays(1)) {
            for (String t : new String[] {"09:00", "10:00", "11:00", "14:00", "16:00", "18:00", "19:00", "20:00"}) {
                JsonObject f = new JsonObject();
                // The date field is the ISO day and the time joined by a space, for example
                // tomorrow's date followed by " 09:00".
                f.addProperty("date", d + " " + t);
                f.addProperty("type", type);
                f.addProperty("topicId", 0);
                try {
                    // A refused slot shows up as an AssertionError from TestServer.call, which the
                    // catch treats as taken. Any other exception propagates out of book.
                    TestServer.call("user/appointmentClass", user.getUserToken(), f);
                    return d.toString();
                } catch (AssertionError taken) {
                    // all teachers busy then: try the next time
                }
            }
        }
    }

    /** How the app names the day's weekday: 周 and 日, 一 … 六. */
    public static String week(String day) {
        // getValue runs from 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0. So Sunday
        // picks 日 at index 0 and Wednesday (3) picks 三.
        return "周" + "日一二三四五六".charAt(LocalDate.parse(day).getDayOfWeek().getValue() % 7);
    }

    public static DialogFragment dialog(FragmentManager fm, String tag) {
        // TestServer.idle runs first so that a dialog shown by the preceding click is attached
        // before the tag lookup. If nothing carries the tag, the lookup gives null.
        TestServer.idle();
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /** The view of a list's row, laid out as on a screen. */
    public static View row(RecyclerView list, int position) {
        // Scrolling, then an exact 1080 by 1920 measure and a layout, creates the view holder for
        // the position. Without the layout, findViewHolderForAdapterPosition has nothing bound to
        // return.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assigned by courseTab; next reads the intents this activity has started.
     */
    private MainAct main;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    private View courseTab() throws Exception {
        // Builds a new main activity on every call, so repeated calls in one test each load the
        // account that was just created.
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.iv_read).performClick();
        // After the click, waits until the course level fragment holds the server's answer, then
        // hands back the demo view.
        TestServer.waitUntil(() -> loaded(main));
        return main.findViewById(R.id.iv_demo);
    }

    /** Whether the course tab has shown the server's answer. */
    private static boolean loaded(MainAct main) {
        try {
            // courseLevel is private, so it is read by reflection, and its being non-null counts
            // as loaded. A missing field fails the test with an AssertionError.
            Field level = CourseLevelFragment.class.getDeclaredField("courseLevel");
            level.setAccessible(true);
            // The first CourseLevelFragment found decides; with none attached, the tab counts as
            // not loaded.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof CourseLevelFragment) return level.get(f) != null;
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String next() {
        // Each call pops one intent from the shadow, so consecutive calls see consecutive starts;
        // it returns null when nothing was started.
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void levelsUnlockByStatusLocksShowTheDialog() throws Exception {
        StubServer.buy("13800000000", 3, 2, 0);
        TestServer.login("13800000000", "123456"); // bought low and middle, trial class done
        courseTab();
        assertEquals(View.GONE, main.findViewById(R.id.iv_course_low_lock).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_course_middle_lock).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_course_high_lock).getVisibility());
        // With this purchase the demo button is hidden, and only the high level stays locked.
        assertEquals(View.GONE, main.findViewById(R.id.iv_demo).getVisibility());

        main.findViewById(R.id.iv_course_high_lock).performClick();
        DialogFragment lock = dialog(main.getSupportFragmentManager(), "CourseLockDialog");
        assertNotNull(lock);
        lock.getView().findViewById(R.id.btn_confirm).performClick();
        // The confirm button dismisses the lock dialog, so the second lookup by its tag finds
        // nothing.
        assertNull(dialog(main.getSupportFragmentManager(), "CourseLockDialog"));

        main.findViewById(R.id.iv_course_middle).performClick();
        Intent tree = shadowOf(main).getNextStartedActivity();
        assertEquals(TreeAct.class.getName(), tree.getComponent().getClassName());
        // The middle level is passed to the tree as extra level 1; the older page below passes 0
        // for low.
        assertEquals(1, tree.getIntExtra("level", -1));
        main.findViewById(R.id.iv_schedule).performClick();
        assertEquals(ScheduleAct.class.getName(), next());
    }

    @Test
    public void aNewUserHasEveryLevelLocked() throws Exception {
        // A filled profile with nothing bought leaves all three locks visible, and a lock still
        // opens the dialog.
        newUser(true);
        courseTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_course_low_lock).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_course_middle_lock).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_course_high_lock).getVisibility());
        main.findViewById(R.id.iv_course_low_lock).performClick();
        assertNotNull(dialog(main.getSupportFragmentManager(), "CourseLockDialog"));
    }

    @Test
    public void trialButtonByDemoStatus() throws Exception {
        // Each step below creates a new account, then rebuilds the tab through courseTab so the
        // demo click reflects that account's state.
        newUser(false); // no profile yet: the grade form first
        courseTab().performClick();
        Intent grade = shadowOf(main).getNextStartedActivity();
        assertEquals(GradeAct.class.getName(), grade.getComponent().getClassName());
        assertTrue(grade.getBooleanExtra("isBack", false));

        UserBean user = newUser(true); // profile done: book the trial class
        courseTab().performClick();
        Intent subscribe = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscribeAct.class.getName(), subscribe.getComponent().getClassName());
        // The trial booking opens with type 2, the same type book(user, 2) uses next; BookingTest
        // opens type 0.
        assertEquals(2, subscribe.getIntExtra("type", -1));

        book(user, 2); // booked: its dialog, whose cancel asks, then drops the class on the server
        courseTab().performClick();
        DialogFragment booked = dialog(main.getSupportFragmentManager(), "completedAction");
        // With a trial booked, the demo click shows the completedAction dialog with its preview
        // icon hidden.
        assertEquals(View.GONE, booked.getView().findViewById(R.id.iv_preview).getVisibility());
        booked.getView().findViewById(R.id.iv_cancel).performClick();
        DialogFragment sure = dialog(main.getSupportFragmentManager(), "ConfirmDialog");
        sure.getView().findViewById(R.id.tv_confirm).performClick();
        // Waits on the app's cached user bean, then checks the server too, so the cancel is
        // confirmed beyond local state.
        TestServer.waitUntil(() -> UserInfoManager.Companion.getMInstance().getUserBean().getStudent().getDemoStatus() == 1);
        assertEquals(1, TestServer.call("course/getMyCourseInfo", user.getUserToken(), new JsonObject()).get("demoStatus").getAsInt());
    }

    @Test
    public void bookedTrialMissedAfter25Minutes() throws Exception {
        UserBean user = newUser(true);
        book(user, 2);
        View demo = courseTab();
        // The last CourseLevelFragment found is kept, and the test then feeds it data directly
        // instead of waiting on the server.
        CourseLevelFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseLevelFragment) tab = (CourseLevelFragment) f;
        }
        // Parses the server's course info into a CourseLevel, so only the trial's start time has
        // to be edited.
        CourseBean.CourseLevel level = new Gson().fromJson(
                TestServer.call("course/getMyCourseInfo", user.getUserToken(), new JsonObject()), CourseBean.CourseLevel.class);

        // the trial began 26 minutes ago: only the miss toast
        level.getDemo().setStartDate(System.currentTimeMillis() - 26 * 60000);
        // The edited level is shown again each time, so the click acts on the new start time.
        tab.showCourseLevel(level);
        demo.performClick();
        assertEquals(main.getString(R.string.error_demo_miss), ShadowToast.getTextOfLatestToast());
        // At 26 minutes the click neither opens the completedAction dialog nor leaves one behind;
        // at 24 it opens it, so the limit lies between the two.
        assertNull(dialog(main.getSupportFragmentManager(), "completedAction"));

        // 24 minutes ago: still its dialog
        level.getDemo().setStartDate(System.currentTimeMillis() - 24 * 60000);
        tab.showCourseLevel(level);
        demo.performClick();
        assertNotNull(dialog(main.getSupportFragmentManager(), "completedAction"));
    }

    @Test
    public void olderCoursePageWorksWhenStarted() throws Exception {
        StubServer.buy("13800000000", 3, 2, 0);
        TestServer.login("13800000000", "123456");
        CourseAct act = Robolectric.buildActivity(CourseAct.class, new Intent().setClassName("com.fenrimex.jingle", CourseAct.class.getName())).setup().get();
        // The low lock turning GONE marks that the server's answer has been shown, since this
        // activity is checked only through its views.
        TestServer.waitUntil(() -> act.findViewById(R.id.iv_course_low_lock).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_course_high_lock).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.iv_demo).getVisibility());
        act.findViewById(R.id.iv_course_high_lock).performClick();
        assertNotNull(dialog(act.getSupportFragmentManager(), "CourseLockDialog"));
        act.findViewById(R.id.iv_course_low).performClick();
        // Tapping the unlocked low level starts a screen with extra level 0.
        assertEquals(0, shadowOf(act).getNextStartedActivity().getIntExtra("level", -1));
    }
}
