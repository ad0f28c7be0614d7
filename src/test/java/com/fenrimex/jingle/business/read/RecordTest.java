/*
 * Drives RecordAct under Robolectric against TestServer. Each test logs in, takes a reading text
 * from the server's list, opens the record screen with that text as the "data" extra, and then
 * clicks through its tabs, state button and confirm dialogs. setUp installs a microphone source
 * that every AudioRecord read goes through, and tearDown removes it again. The helpers share the
 * act field: open sets it, and frg, rec, state and answer read it, so open must run before any of
 * them. Server and UI work is settled with TestServer.idle or polled with TestServer.waitUntil;
 * fixed sleeps are used only where a take needs some recorded length.
 */
package com.fenrimex.jingle.business.read;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_new.ReadAct;
import com.fenrimex.jingle.business.read_new.ReadMomentAct;
import com.fenrimex.jingle.business.read_record.ReadRecordFragment;
import com.fenrimex.jingle.business.read_record.ReadVideoFragment;
import com.fenrimex.jingle.business.read_record.RecordAct;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import com.fenrimex.jingle.model.bean.ReadBean;
import com.fenrimex.jingle.model.bean.ReadResourceBean;
import com.fenrimex.jingle.model.bean.UserBean;
import com.fenrimex.jingle.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record page: tabs and exit checks, the sample, recording over the music, review, upload, the strip. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private Application app;
    private UserBean user;
    /**
     * Set by open and reassigned directly in the last part of microphoneDeniedAndDownloadFailure,
     * so it always refers to the most recently opened screen.
     */
    private RecordAct act;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        app = RuntimeEnvironment.getApplication();
        // The user's token is what text sends with each list query, and uploadTheTake uses it to
        // read back the user's own readings.
        user = TestServer.login("13800000000", "123456");
        // a microphone that gives a buffer of silence every 10 ms
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so a recorder thread that is being stopped can
                    // still see it and leave its read loop.
                    Thread.currentThread().interrupt();
                }
                // Returns size without writing into data, so every read reports a full buffer. The
                // sleep paces the reads, which means a 200 ms wait in a test yields roughly twenty
                // buffers.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // The source is static shadow state, so clearing it keeps the microphone behaviour from
        // carrying into later tests.
        ShadowAudioRecord.clearSource();
    }

    ReadResourceBean.Item text(int i) throws Exception {
        // Asks for page 1 with 10 rows and converts entry i of the returned list into an Item. i
        // must be below the number of entries the server returns, or JsonArray.get throws.
        JsonObject q = new JsonObject();
        q.addProperty("page", 1);
        q.addProperty("rows", 10);
        return new Gson().fromJson(TestServer.call("portal/reading/queryReadingList", user.getUserToken(), q)
                .getAsJsonArray("list").get(i), ReadResourceBean.Item.class);
    }

    RecordAct open(ReadResourceBean.Item item) {
        Intent intent = new Intent(app, RecordAct.class);
        intent.putExtra("data", item);
        // setup runs create, start, resume and visible, so the fragments are attached before idle
        // lets the screen's first requests finish.
        act = Robolectric.buildActivity(RecordAct.class, intent).setup().get();
        TestServer.idle();
        return act;
    }

    <T extends Fragment> T frg(Class<T> c) {
        // Returns the first top-level fragment of type c, or null if none is attached. Fragments
        // nested inside other fragments are not searched.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    View rec() {
        // Throws NullPointerException if the record fragment is not attached, because frg then
        // returns null.
        return frg(ReadRecordFragment.class).getView();
    }

    String state() {
        // The tests compare this label with record_download, record_start and record_stop to
        // follow the download, ready and recording steps.
        return ((TextView) rec().findViewById(R.id.tv_state)).getText().toString();
    }

    /** The confirm dialog showing, checked for its content, then confirmed (or cancelled). */
    void answer(int content, boolean confirm) {
        // Idles first so that a dialog shown asynchronously is attached before frg looks for it.
        // It idles again after the click so the screen has reacted before the caller's next
        // assertion.
        TestServer.idle();
        ConfirmDialog dlg = frg(ConfirmDialog.class);
        assertNotNull(dlg);
        assertEquals(act.getString(content), ((TextView) dlg.getView().findViewById(R.id.tv_content)).getText().toString());
        dlg.getView().findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancel).performClick();
        TestServer.idle();
    }

    /** The record tab, the music downloaded from the server, the microphone allowed. */
    void readyToRecord(ReadResourceBean.Item item) throws Exception {
        open(item);
        // Switches to the record tab. Before the music is fetched, the state label offers the
        // download.
        act.findViewById(R.id.tv_record).performClick();
        TestServer.idle();
        assertEquals(act.getString(R.string.record_download), state());
        // This tap starts the music download, and the wait ends once the label turns to
        // record_start.
        rec().findViewById(R.id.btn_state).performClick();
        TestServer.waitUntil(() -> act.getString(R.string.record_start).equals(state()));
        // With the permission already granted, the next tap on the state button records instead of
        // asking.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        String music = FileUtils.INSTANCE.getFilesDirPath("download") + "/" + item.getId() + ".wav";
        // The music is expected at download/<id>.wav in the files directory. Registering 60000 ms
        // for that path lets the shadow player prepare it, and that is the 01:00 the review step
        // reads while the music is loaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void sampleTabPlaysTheVideo() throws Exception {
        ReadResourceBean.Item item = text(0);
        open(item);
        View sample = frg(ReadVideoFragment.class).getView();
        assertEquals(item.getName(), ((TextView) sample.findViewById(R.id.tv_name)).getText().toString());
        // The video source is the server's static/media path plus the item's video file name. With
        // 125000 ms registered, the total label reads 02:05, because 125 s is 2 min 5 s.
        String url = TestServer.url() + "static/media/" + item.getReadingVideoUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125000, 0));
        sample.findViewById(R.id.btn_state).performClick();
        TestServer.waitUntil(() -> "02:05".equals(((TextView) sample.findViewById(R.id.tv_time_total)).getText().toString()));
    }

    @Test
    public void recordOverMusicReviewAndExitChecks() throws Exception {
        readyToRecord(text(1));
        // First tap after readyToRecord starts recording, and the label turns to record_stop at
        // once, without idling.
        rec().findViewById(R.id.btn_state).performClick();
        assertEquals(act.getString(R.string.record_stop), state());
        // Gives the microphone source time to deliver about twenty 10 ms buffers, so the take
        // holds data.
        Thread.sleep(200);

        // leaving while recording asks first; the sample tab waits until confirmed
        act.findViewById(R.id.tv_sample).performClick();
        answer(R.string.record_confirm_stop, false);
        // Cancelling keeps the record fragment on screen instead of switching to the sample tab.
        assertTrue(frg(ReadRecordFragment.class).isVisible());
        // Second tap stops recording, and the recorded group with the sliders and review buttons
        // becomes visible.
        rec().findViewById(R.id.btn_state).performClick();
        assertEquals(View.VISIBLE, rec().findViewById(R.id.group_recorded).getVisibility());
        File voice = new File(FileUtils.INSTANCE.getFilesDirPath("download"), "voice.wav");
        // The file must be longer than a 44-byte WAV header plus 1000 bytes, which shows that
        // audio was written beyond the header.
        assertTrue(voice.length() > 44 + 1000);

        // review with the sliders
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(200, 0));
        ((SeekBar) rec().findViewById(R.id.seekBar_volume_bg)).setProgress(40);
        // The background slider updates its percent label synchronously, so 40 reads back as "40%"
        // with no idling.
        assertEquals("40%", ((TextView) rec().findViewById(R.id.tv_volume_bg_percent)).getText().toString());
        assertEquals("01:00", ((TextView) rec().findViewById(R.id.tv_time_total)).getText().toString()); // the music, while recording
        rec().findViewById(R.id.tv_listener).performClick(); // now the take's length
        // Listening loads the take, registered above as 200 ms, into the player. The wait ends
        // once the total label moves away from the music's 01:00.
        TestServer.waitUntil(() -> !"01:00".equals(((TextView) rec().findViewById(R.id.tv_time_total)).getText().toString()));
        // listening again before the last listen is ready starts it over (the player refuses calls out of turn, as a device's does)
        shadowOf((MediaPlayer) ReflectionHelpers.getField(ReflectionHelpers.getField(frg(ReadRecordFragment.class), "videoPlayer"), "player"))
                .setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The player is reached by reflection, through the fragment's videoPlayer field and then
        // its player field. EMULATE makes the shadow report calls made in the wrong state as
        // Android's player does, so these two taps in a row must not leave the player broken.
        rec().findViewById(R.id.tv_listener).performClick();
        rec().findViewById(R.id.tv_listener).performClick();
        TestServer.idle();
        ((SeekBar) rec().findViewById(R.id.seekBar_volume_record)).setProgress(70);
        // The record-volume slider behaves like the background one: 70 shows as "70%".
        assertEquals("70%", ((TextView) rec().findViewById(R.id.tv_volume_record_percent)).getText().toString());

        // back with an unsent take asks; record again
        act.onBackPressed();
        // Cancelling the back prompt keeps the screen and the unsent take.
        answer(R.string.record_confirm_back, false);
        rec().findViewById(R.id.tv_rerecord).performClick();
        // Rerecord starts a new recording at once, so the label is back to record_stop.
        assertEquals(act.getString(R.string.record_stop), state());
        act.onBackPressed();
        // Back while recording asks record_confirm_stop instead of record_confirm_back, and
        // confirming it finishes the activity.
        answer(R.string.record_confirm_stop, true);
        assertTrue(act.isFinishing());
    }

    @Test
    public void microphoneDeniedAndDownloadFailure() throws Exception {
        ReadResourceBean.Item item = text(2);
        open(item);
        act.findViewById(R.id.tv_record).performClick();
        TestServer.idle();
        rec().findViewById(R.id.btn_state).performClick();
        TestServer.waitUntil(() -> act.getString(R.string.record_start).equals(state()));
        // Without a granted RECORD_AUDIO, this tap requests the permission instead of recording.
        rec().findViewById(R.id.btn_state).performClick();
        assertEquals("android.permission.RECORD_AUDIO", shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        // Delivers request code 1 with -1, which is PackageManager.PERMISSION_DENIED, straight to
        // the fragment. The fragment answers with the permission_record_never dialog, and
        // cancelling it leaves the label at record_start.
        frg(ReadRecordFragment.class).onRequestPermissionsResult(1, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{-1});
        answer(R.string.permission_record_never, false);
        assertEquals(act.getString(R.string.record_start), state());

        // with the server down the download fails and the button offers it again: a tap downloads it once the server answers
        item.setReadingMusicUrl(TestServer.url() + "static/music/again.wav");
        open(item);
        act.findViewById(R.id.tv_record).performClick();
        // Waits until the readings strip has items, so the screen's own list request is done
        // before the server goes down.
        TestServer.waitUntil(() -> ((RecyclerView) rec().findViewById(R.id.rv_read_moment)).getAdapter().getItemCount() > 0);
        // While the server is down, the tap's download fails: the error_read_download toast
        // appears and the label stays on record_download, ready to be tapped again.
        TestServer.whileDown(() -> {
            rec().findViewById(R.id.btn_state).performClick();
            TestServer.waitUntil(() -> act.getString(R.string.error_read_download).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(act.getString(R.string.record_download), state());
        });
        // With the server back, the same button downloads the music and the label reaches
        // record_start.
        rec().findViewById(R.id.btn_state).performClick();
        TestServer.waitUntil(() -> act.getString(R.string.record_start).equals(state()));

        // leaving while the music downloads: its later news reaches no view of the closed screen
        item.setReadingMusicUrl(TestServer.url() + "static/music/late.wav");
        // The controller is kept so this screen can be paused, stopped and destroyed while its
        // download is still under way.
        ActivityController<RecordAct> leaving = Robolectric.buildActivity(RecordAct.class, new Intent(app, RecordAct.class).putExtra("data", item)).setup();
        act = leaving.get();
        TestServer.idle();
        act.findViewById(R.id.tv_record).performClick();
        TestServer.idle();
        rec().findViewById(R.id.btn_state).performClick();
        // Counts the toasts before closing. After destroy, a 500 ms wait and idling, the count
        // must be unchanged, so the download's outcome showed no toast for the closed screen.
        int toasts = ShadowToast.shownToastCount();
        leaving.pause().stop().destroy();
        Thread.sleep(500);
        TestServer.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void uploadTheTake() throws Exception {
        // Opens the reading hub and moves its pager to page 1, whose ReadMineFragment list is
        // checked at the end for the uploaded reading.
        ReadAct hub = Robolectric.buildActivity(ReadAct.class).setup().get();
        ((android.support.v4.view.ViewPager) hub.findViewById(R.id.vp_read)).setCurrentItem(1);
        TestServer.idle();
        ReadResourceBean.Item item = text(0);
        readyToRecord(item);
        // Stopping the take writes a cover as <name>.jpg in the record cache. Waiting for that
        // file marks the take as ready to submit.
        File cover = new File(FileUtils.INSTANCE.getCacheFile("record"), item.getName() + ".jpg");
        rec().findViewById(R.id.btn_state).performClick();
        Thread.sleep(200);
        rec().findViewById(R.id.btn_state).performClick();
        TestServer.waitUntil(cover::exists);
        rec().findViewById(R.id.tv_submit).performClick();
        answer(R.string.record_confirm_commit, true);
        // Confirming the commit prompt uploads the take. Success shows the success_upload toast
        // and resets the label to record_start.
        TestServer.waitUntil(() -> act.getString(R.string.success_upload).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(act.getString(R.string.record_start), state());

        // the server holds it under the uploaded video's id, and my readings show it on top
        JsonObject q = new JsonObject();
        // Queries one row with flag 2, and the test reads the first entry as the reading it just
        // uploaded.
        q.addProperty("flag", 2);
        q.addProperty("page", 1);
        q.addProperty("rows", 1);
        ReadBean.Item mine = new Gson().fromJson(TestServer.call("portal/reading/queryReadingDynamicsAndMyReading", user.getUserToken(), q)
                .getAsJsonArray("list").get(0), ReadBean.Item.class);
        // The stored reading URL must begin with video- and carry the recorded text's name.
        assertTrue(mine.getReadingUrl().startsWith("video-"));
        assertEquals(item.getName(), mine.getName());
        BaseQuickAdapter<?, ?> list = null;
        // Finds the hub's ReadMineFragment and takes its adapter through ReadListTest.adapter.
        for (Fragment f : hub.getSupportFragmentManager().getFragments())
            if (f instanceof com.fenrimex.jingle.business.read_new.ReadMineFragment) list = ReadListTest.adapter(f.getView());
        // myList is a final copy of list so the lambda can capture it. The wait passes once the
        // list's top item has the server's newest user reading id.
        BaseQuickAdapter<?, ?> myList = list;
        TestServer.waitUntil(() -> !myList.getData().isEmpty() && ((ReadBean.Item) myList.getData().get(0)).getUserReadingId() == mine.getUserReadingId());
    }

    @Test
    public void readingsStripOpensDetailAndMore() throws Exception {
        open(text(0));
        act.findViewById(R.id.tv_record).performClick();
        TestServer.idle();
        RecyclerView strip = rec().findViewById(R.id.rv_read_moment);
        TestServer.waitUntil(() -> strip.getAdapter().getItemCount() > 0);
        // The strip holds at most five readings.
        assertTrue(strip.getAdapter().getItemCount() <= 5);
        // Idles so the RecyclerView binds its holders; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        TestServer.idle();
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ReadDetailAct.class.getName(), detail.getComponent().getClassName());
        // Tapping a strip item opens ReadDetailAct with flag 1 in its intent, and the more icon
        // opens ReadMomentAct.
        assertEquals(1, detail.getIntExtra("flag", 0));
        rec().findViewById(R.id.iv_read_moment_more).performClick();
        assertEquals(ReadMomentAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
