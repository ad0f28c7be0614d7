/*
 * Robolectric tests that open the course tree screen for a level against the test server. They
 * read each node's status from the adapter and tap nodes to check which dialog, popup or next
 * screen each status leads to. The helpers statuses, node, tap and popupThenNext all read the tree
 * field, so a test must assign it through open before calling them. Server state such as
 * purchases, login and bookings is set up before open, because open loads what the signed-in user
 * has at that moment.
 */
package com.fenrimex.jingle.business.course;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.course_tree.TreeAct;
import com.fenrimex.jingle.business.evaluate.EvaluationAct;
import com.fenrimex.jingle.business.webview.WebViewAct;
import com.fenrimex.jingle.model.bean.TreeBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.fenrimex.jingle.business.course.CourseTest.dialog;
import static com.fenrimex.jingle.business.course.CourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A level's tree, acting on its nodes. */
@RunWith(RobolectricTestRunner.class)
public class TreeTest {
    /**
     * The screen under test, assigned by each test through open and read by node, tap and
     * popupThenNext.
     */
    private TreeAct tree;

    @Before
    public void setUp() throws Exception {
        // Called for its effect before every test; the URL it returns is not used here.
        TestServer.url();
    }

    /**
     * Builds TreeAct with the level in the "level" extra and runs it through setup. It then blocks
     * until the adapter holds at least one item, so callers can read statuses and rows at once.
     */
    static TreeAct open(int level) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreeAct.class).putExtra("level", level);
        TreeAct act = Robolectric.buildActivity(TreeAct.class, intent).setup().get();
        TestServer.waitUntil(() -> !act.mAdapter.getData().isEmpty());
        return act;
    }

    /**
     * Gives one status per adapter item, in adapter order, so an expected list such as 1, 5, 6, 7,
     * 7, 7 is checked position by position.
     */
    static List<Integer> statuses(TreeAct act) {
        List<Integer> out = new ArrayList<>();
        for (TreeBean b : act.mAdapter.getData()) out.add(b.getStatus());
        return out;
    }

    /**
     * Only the first row of the tree's RecyclerView is searched, so every node a test taps must
     * sit in row 0.
     */
    private View node(int id) {
        return row(tree.findViewById(R.id.rv_tree), 0).findViewById(id);
    }

    /**
     * Clicks the node, lets pending work run, then scans the fragment manager for a DialogFragment
     * whose simple class name matches. It returns null when none matches, so a name like "none"
     * just clicks and ignores the result.
     */
    private DialogFragment tap(int id, String dialogClass) {
        node(id).performClick();
        TestServer.idle();
        // the tree's dialogs are shown again by the same instance, which loses its tag on the way
        for (android.support.v4.app.Fragment f : tree.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getClass().getSimpleName().equals(dialogClass)) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Clicks the subscribe button in the latest popup window and reports the activity it started
     * as class name, a space and the "type" extra, with -1 when that extra is absent; for example
     * "...SubscribeAct 0".
     */
    private String popupThenNext() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.iv_subscribe).performClick();
        // getNextStartedActivity takes the intent off the queue, so each read sees only activities
        // started after the previous one.
        Intent next = shadowOf(tree).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getIntExtra("type", -1);
    }

    @Test
    public void nodesByClassStatus() throws Exception {
        // The purchase is stubbed before login and open, so the tree is loaded with it.
        StubServer.buy("13800000000", 3, 2, 0);
        TestServer.login("13800000000", "123456"); // low: 6 lessons, 3 bought, 1 done; trial done
        tree = open(0);
        // Six statuses, one per lesson in the login comment above, in node order.
        assertEquals(Arrays.asList(1, 5, 6, 7, 7, 7), statuses(tree));
        assertEquals(View.INVISIBLE, node(R.id.iv_demo).getVisibility());
    }

    @Test
    public void levelsOfFewOrOddClassCountsShowEveryNode() throws Exception {
        TestServer.login("13800000000", "123456");
        tree = open(0);
        RecyclerView list = tree.findViewById(R.id.rv_tree);
        // four classes fill part of the first row, the rest of it empty
        tree.showData(new TreeBean.NetData(4, 4, 3, new ArrayList<>(), null, null));
        // Four classes fit in a single adapter row, so the adapter has one item.
        assertEquals(1, tree.mAdapter.getItemCount());
        View first = row(list, 0);
        assertNotNull(((ImageView) first.findViewById(R.id.cl_4).findViewById(R.id.iv_num2)).getDrawable());
        // The fifth slot of the first row has a BitmapDrawable with no bitmap, which is how an
        // empty slot shows; the cast fails if the slot holds another drawable type.
        assertNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.cl_5).findViewById(R.id.iv_num2)).getDrawable()).getBitmap());
        // eight classes: the seventh and eighth stand in the second row
        tree.showData(new TreeBean.NetData(8, 8, 3, new ArrayList<>(), null, null));
        // With the first row holding six classes, 8 - 6 = 2 classes go to the second row, so its
        // second slot (cl_2) is filled.
        assertEquals(2, tree.mAdapter.getItemCount());
        assertNotNull(((ImageView) row(list, 1).findViewById(R.id.cl_2).findViewById(R.id.iv_num2)).getDrawable());
    }

    @Test
    public void nodeActionsByStatus() throws Exception {
        StubServer.buy("13800000000", 3, 2, 0);
        TestServer.login("13800000000", "123456");
        tree = open(0);
        // The complete node's dialog is fetched again at each tap and offers both evaluation and
        // review.
        tap(R.id.cl_1, "ActionCompleteDialog").getView().findViewById(R.id.iv_evaluation).performClick();
        Intent eval = shadowOf(tree).getNextStartedActivity();
        assertEquals(EvaluationAct.class.getName(), eval.getComponent().getClassName());
        assertNotNull(eval.getStringExtra("id"));
        tap(R.id.cl_1, "ActionCompleteDialog").getView().findViewById(R.id.iv_review).performClick();
        Intent review = shadowOf(tree).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), review.getComponent().getClassName());
        assertTrue(review.getStringExtra("url").contains("/static/page/review-"));
        // The review page opens in the web view with type 2.
        assertEquals(2, review.getIntExtra("type", -1));
        assertNotNull(tap(R.id.cl_3, "HintDialog"));
        // This node opens no dialog, only the popup that popupThenNext reads.
        tap(R.id.cl_2, "none");
        assertEquals(SubscribeAct.class.getName() + " 0", popupThenNext());

        UserBean user = CourseTest.newUser(true); // trial not booked, one class booked
        StubServer.buy(user.getUserTel(), 3, 2, 0);
        // The returned day is used below to check the weekday label of the booking.
        String day = CourseTest.book(user, 0);
        tree = open(0);
        // After booking, the first node's status changes from 5 to 0, while the rest match the
        // first user's.
        assertEquals(Arrays.asList(0, 5, 6, 7, 7, 7), statuses(tree));
        tap(R.id.iv_demo, "none");
        assertEquals(SubscribeAct.class.getName() + " 2", popupThenNext());
        View booked = tap(R.id.cl_1, "SubscribeDialog").getView();
        String when = ((android.widget.TextView) booked.findViewById(R.id.tv_time)).getText().toString(); // 周四 10:00 2024.03.07
        // The time text must start with the booked day's weekday plus a space; on failure the
        // message shows the actual text.
        assertTrue(when, when.startsWith(CourseTest.week(day) + " "));
        booked.findViewById(R.id.iv_go_class).performClick();
        // Going to class from the booked node raises a ConfirmDialog carrying the
        // error_course_goto_class text.
        DialogFragment hint = dialog(tree.getSupportFragmentManager(), "ConfirmDialog");
        assertEquals(tree.getString(R.string.error_course_goto_class),
                ((android.widget.TextView) hint.getView().findViewById(R.id.tv_content)).getText().toString());
        hint.getView().findViewById(R.id.tv_confirm).performClick();

        tap(R.id.cl_1, "SubscribeDialog").getView().findViewById(R.id.iv_cancel).performClick();
        dialog(tree.getSupportFragmentManager(), "ConfirmDialog").getView().findViewById(R.id.tv_confirm).performClick();
        // Cancelling the booking returns the first node to status 5, the status a bought but
        // unbooked class had for the first user.
        TestServer.waitUntil(() -> statuses(tree).get(0) == 5);
        assertEquals(tree.getString(R.string.success_cancel), ShadowToast.getTextOfLatestToast());
        JsonObject level = new JsonObject();
        level.addProperty("levelStatus", 0);
        // The server is asked directly, with levelStatus 0, so the check does not depend on the
        // screen: after the cancel, the list has no entries.
        assertEquals(0, TestServer.call("course/getMyClassGridInfo", user.getUserToken(), level).getAsJsonArray("list").size());
    }
}
