/*
 * Tests ReadDetailAct, the screen for one user's recorded reading, against the test server with
 * the seeded user logged in. reading() saves a reading of text "r1" through the API, adds the
 * requested number of score-6 comments, and fetches it back in the shape the lists pass to the
 * detail screen. open() starts the activity with that item and a flag extra, then waits for the
 * first page of comments. The tests cover the header, comment paging and playback; the comment
 * length rule and the score; deleting from the detail (flag 2); and "read it too", share, and the
 * login prompts once the user is logged out.
 */
package com.fenrimex.jingle.business.read;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_record.RecordAct;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import com.fenrimex.jingle.model.bean.ReadBean;
import com.fenrimex.jingle.model.bean.ReadDetailBean;
import com.fenrimex.jingle.model.bean.ReadResourceBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reading's detail: header, comments, playback; rate and comment; delete; read it too and share. */
@RunWith(RobolectricTestRunner.class)
public class ReadDetailTest {
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        // The seeded account; every reading created here belongs to it, so its token is reused for
        // direct API calls.
        user = TestServer.login("13800000000", "123456");
    }

    /** A fresh reading of the seeded user with n comments, as the lists hand it to the detail. */
    ReadBean.Item reading(int comments) throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("readingId", "r1");
        f.addProperty("readingUrl", "read-r1.mp4");
        // The server's id for the new reading is what comments attach to and what later queries
        // look up.
        int id = TestServer.call("portal/reading/saveReading", user.getUserToken(), f).get("userReadingId").getAsInt();
        for (int i = 0; i < comments; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("userReadingId", id);
            c.addProperty("content", "comment number " + i);
            // Each seeded comment scores 6, which feeds the average checked in
            // rateAndCommentNeedsSixCharacters.
            c.addProperty("score", 6);
            TestServer.call("portal/reading/saveReadingEvaluate", user.getUserToken(), c);
        }
        JsonObject q = new JsonObject();
        // Flag 2 with page 1 and a single row asks for this user's own readings; taking element 0
        // relies on the server listing the one just saved first.
        q.addProperty("flag", 2);
        q.addProperty("page", 1);
        q.addProperty("rows", 1);
        return new Gson().fromJson(TestServer.call("portal/reading/queryReadingDynamicsAndMyReading", user.getUserToken(), q)
                .getAsJsonArray("list").get(0), ReadBean.Item.class);
    }

    /**
     * The flag extra selects the detail's mode: deleteFromDetail passes 2 to get the delete icon,
     * and the other tests pass 1.
     */
    ReadDetailAct open(ReadBean.Item item, int flag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadDetailAct.class);
        intent.putExtra("data", item);
        intent.putExtra("flag", flag);
        ReadDetailAct act = Robolectric.buildActivity(ReadDetailAct.class, intent).setup().get();
        // Waits until comments are loaded, so callers must create at least one; every test here
        // asks for one or more.
        TestServer.waitUntil(() -> !comments(act).getData().isEmpty());
        return act;
    }

    /**
     * The raw adapter type is enough for getData() and getItemCount(); callers cast elements to
     * ReadDetailBean.Evaluation themselves.
     */
    static BaseQuickAdapter<?, ?> comments(ReadDetailAct act) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.rv_evaluation)).getAdapter();
    }

    static String text(ReadDetailAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsHeaderCommentsAndPlays() throws Exception {
        ReadBean.Item item = reading(12);
        ReadDetailAct act = open(item, 1);
        // The title comes from the server's data for text r1, not from the intent.
        assertEquals("Twinkle Twinkle", text(act, R.id.tv_title));
        assertEquals("12", text(act, R.id.tv_evaluate_num));
        // 12 comments exist but only the first page of 10 is shown; index 0 holds the last one
        // saved (i = 11), so the list runs newest first.
        assertEquals(10, comments(act).getData().size());
        assertEquals("comment number 11", ((ReadDetailBean.Evaluation) comments(act).getData().get(0)).getContent());
        // scrolling to the end loads the next page
        RecyclerView rv = act.findViewById(R.id.rv_evaluation);
        // Showing the last row makes the adapter load the next page, adding the remaining 2 for 12
        // in all.
        rv.scrollToPosition(comments(act).getItemCount() - 1);
        TestServer.waitUntil(() -> comments(act).getData().size() == 12);

        // play: the link comes from the server, the player prepares it
        String url = TestServer.url() + "static/media/read-r1.mp4";
        // ShadowMediaPlayer needs media info registered for the exact data source before it can
        // prepare; 65000 ms of duration with no preparation delay should show as 01:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65000, 0));
        act.findViewById(R.id.iv_play).performClick();
        TestServer.waitUntil(() -> "01:05".equals(text(act, R.id.tv_time_total)));
    }

    @Test
    public void rateAndCommentNeedsSixCharacters() throws Exception {
        ReadBean.Item item = reading(1);
        ReadDetailAct act = open(item, 1);
        // Opens the rating and comment input.
        act.findViewById(R.id.tv_evaluate).performClick();
        EditText et = act.findViewById(R.id.et_evaluate);
        et.setText("  nice ");
        // The counter counts all 7 characters, spaces included, yet the commit is refused: the
        // length rule is applied to the text without its outer spaces, only 4 letters.
        assertEquals("7/100", text(act, R.id.tv_input_num));
        act.findViewById(R.id.tv_evaluate_commit).performClick();
        assertEquals(act.getString(R.string.error_read_evaluate_content), ShadowToast.getTextOfLatestToast());

        et.setText("Lovely reading!");
        act.findViewById(R.id.tv_evaluate_commit).performClick();
        // Two comments: the one from reading(1) plus the new one, which goes to the top.
        TestServer.waitUntil(() -> comments(act).getData().size() == 2);
        assertEquals(act.getString(R.string.success_evaluate), ShadowToast.getTextOfLatestToast());
        assertEquals("Lovely reading!", ((ReadDetailBean.Evaluation) comments(act).getData().get(0)).getContent());
        // A successful commit clears the input.
        assertEquals("", et.getText().toString());
        JsonObject q = new JsonObject();
        q.addProperty("userReadingId", item.getUserReadingId());
        q.addProperty("flag", 1);
        q.addProperty("page", 1);
        q.addProperty("rows", 10);
        // Reads the reading's average score straight from the server, with the same paging the
        // detail uses.
        JsonObject d = TestServer.call("portal/reading/queryDynamicsDetails", user.getUserToken(), q);
        assertEquals("7.0", d.get("score").getAsString()); // (6 + default 8) / 2
    }

    @Test
    public void deleteFromDetail() throws Exception {
        ReadBean.Item item = reading(1);
        ReadDetailAct act = open(item, 2);
        act.findViewById(R.id.iv_delete).performClick();
        // Lets the dialog's show transaction run before the fragments are searched.
        TestServer.idle();
        ConfirmDialog dlg = null;
        // Keeps the last ConfirmDialog found; if there is none, dlg stays null and the next line
        // throws.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof ConfirmDialog) dlg = (ConfirmDialog) f;
        assertEquals(act.getString(R.string.read_delete_confirm), ((TextView) dlg.getView().findViewById(R.id.tv_content)).getText().toString());
        dlg.getView().findViewById(R.id.tv_confirm).performClick();
        // The activity closes itself once the delete succeeds.
        TestServer.waitUntil(act::isFinishing);
        assertEquals(act.getString(R.string.success_delete), ShadowToast.getTextOfLatestToast());
        JsonObject q = new JsonObject();
        q.addProperty("userReadingId", item.getUserReadingId());
        try {
            TestServer.call("portal/reading/queryDynamicsDetails", user.getUserToken(), q);
            // IllegalStateException is not an AssertionError, so it escapes the catch and fails
            // the test if the reading can still be queried; a refused query must carry code 2004.
            throw new IllegalStateException("still there");
        } catch (AssertionError gone) {
            assertTrue(gone.getMessage().contains("2004"));
        }
    }

    @Test
    public void readItTooAndShare() throws Exception {
        ReadDetailAct act = open(reading(1), 1);
        // "Read it too" opens RecordAct for the same text, with the ReadResourceBean.Item for id
        // r1 in the data extra.
        act.findViewById(R.id.tv_read).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(RecordAct.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", ((ReadResourceBean.Item) next.getSerializableExtra("data")).getId());

        act.findViewById(R.id.iv_share).performClick();
        // Popups are tracked on the application shadow, not the activity.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        assertNotNull(pop.getContentView().findViewById(R.id.tv_share_wechat));

        // logged out, rating and reading it too ask for the login
        TestServer.logout();
        act.findViewById(R.id.tv_evaluate).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.tv_read).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
