/*
 * Robolectric tests for the two evaluation screens, each opened with a class record id under the
 * "id" extra. The ids come from the test server: classId takes the first entry in the low level's
 * class grid, and the trial id comes from the demo object in the course info. The first test reads
 * the teacher's evaluation of a seeded class. The second reads a seeded completed evaluation, then
 * fills in a new one for a freshly booked class and checks the saved fields on the server.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.evaluate.EvaluateAct;
import com.fenrimex.jingle.business.evaluate.EvaluationAct;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher's evaluation of a class, my evaluation of it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    @Before
    public void setUp() throws Exception {
        TestServer.url();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The id of the user's first class of the low level. */
    private static String classId(UserBean user) throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("levelStatus", 0);
        // Fails if the list is empty, so the user needs a booked class first, as the second test
        // arranges with book before calling this.
        return TestServer.call("course/getMyClassGridInfo", user.getUserToken(), f).getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, String id) {
        // Builds the screen with the id under the "id" extra and runs it through setup.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id)).setup().get();
    }

    @Test
    public void teachersEvaluation() throws Exception {
        UserBean user = TestServer.login("13800000000", "123456");
        EvaluationAct act = open(EvaluationAct.class, classId(user));
        // The empty view turning GONE marks that the evaluation has loaded.
        TestServer.waitUntil(() -> act.findViewById(R.id.tv_empty).getVisibility() == View.GONE);
        assertEquals("Good family words.", text(act, R.id.tv_teacher_context));
        // The score text and the five children of ll_master come from the seeded evaluation,
        // checked as the app formats them.
        assertEquals("4分", text(act, R.id.tv_master));
        assertEquals(5, ((LinearLayout) act.findViewById(R.id.ll_master)).getChildCount());
        // The advice shown must equal entry 1 of the evaluation_advice array.
        assertEquals(act.getResources().getStringArray(R.array.evaluation_advice)[1], text(act, R.id.tv_teacher_advice));
    }

    @Test
    public void myEvaluationShownOrSubmittedWhenComplete() throws Exception {
        UserBean seeded = TestServer.login("13800000000", "123456");
        String trial = TestServer.call("course/getMyCourseInfo", seeded.getUserToken(), new JsonObject()).getAsJsonObject("demo").get("id").getAsString();
        EvaluateAct shown = open(EvaluateAct.class, trial);
        // For a class that already has an evaluation the submit button is gone, and the saved
        // answers appear checked.
        TestServer.waitUntil(() -> shown.findViewById(R.id.tv_submit).getVisibility() == View.GONE);
        assertTrue(((RadioButton) shown.findViewById(R.id.rb_most)).isChecked());
        assertTrue(((RadioButton) shown.findViewById(R.id.rb_parent3_no)).isChecked());
        assertEquals("She loved it", text(shown, R.id.et_context));

        UserBean user = CourseTest.newUser(true);
        // The purchase comes before book so the booking has a lesson to use; BookingTest shows
        // that a booking without one is refused.
        StubServer.buy(user.getUserTel(), 3, 2, 0);
        CourseTest.book(user, 0);
        String id = classId(user);
        EvaluateAct act = open(EvaluateAct.class, id);
        View submit = act.findViewById(R.id.tv_submit);
        // For a class without an evaluation, the submit button becomes visible.
        TestServer.waitUntil(() -> submit.getVisibility() == View.VISIBLE);
        ((RatingBar) act.findViewById(R.id.rating_evaluate_teacher)).setRating(5);
        ((RatingBar) act.findViewById(R.id.rating_evaluate_course)).setRating(3);
        act.findViewById(R.id.rb_little).performClick();
        act.findViewById(R.id.rb_parent1_yes).performClick();
        act.findViewById(R.id.rb_parent2_no).performClick();
        assertFalse(submit.isEnabled()); // one question left
        act.findViewById(R.id.rb_parent3_yes).performClick();
        // Submit is enabled only after the last of the radio questions is answered.
        assertTrue(submit.isEnabled());
        ((EditText) act.findViewById(R.id.et_context)).setText("Fun");
        submit.performClick();
        TestServer.waitUntil(act::isFinishing);
        assertEquals(act.getString(R.string.success_evaluate), ShadowToast.getTextOfLatestToast());

        JsonObject f = new JsonObject();
        f.addProperty("classRecordId", id);
        JsonObject saved = TestServer.call("portal/evaluate/studentEvaluateByRId", user.getUserToken(), f);
        assertEquals(5, saved.get("rateTeacher").getAsInt());
        assertEquals(3, saved.get("rateClass").getAsInt());
        // rb_little is saved as courseMastery 2. The parent answers are stored in order with yes
        // as 0 and no as 1: yes, no, yes gives "0,1,0".
        assertEquals(2, saved.get("courseMastery").getAsInt());
        assertEquals("0,1,0", saved.get("parentsEvaluate").getAsString());
        assertEquals("Fun", saved.get("context").getAsString());
    }
}
