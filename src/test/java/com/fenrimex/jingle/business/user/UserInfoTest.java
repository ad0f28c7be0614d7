/*
 * Drives the profile editor and the student info dialog against TestServer, registering a fresh
 * phone number with a fixed password before each test. Each test changes fields through the UI and
 * submits. It then checks both the user held by UserInfoManager and what a new login returns from
 * the server. pick and popupView walk the view trees of the pickers and popups the screens show,
 * so they rely on the child order those views are built with.
 */
package com.fenrimex.jingle.business.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrimex.jingle.R;
import com.fenrimex.jingle.TestServer;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.manager.UserInfoManager;
import com.fenrimex.jingle.model.bean.UserBean;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile, the student info dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private String tel;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        // A new number for each test, so registering it does not clash with an account made by an
        // earlier test.
        tel = TestServer.freshTel();
        TestServer.register(tel, "abc12345");
    }

    /** Picks the option given on the picker last shown in root, then confirms it. */
    private static void pick(ViewGroup root, int value) {
        // Takes root's last child as the picker just shown and that picker's first child as its
        // content. In content, child 1 holds the wheels and child 0 the header, whose child 2 is
        // the confirm button. Only the first wheel is set, for example to 1 for the sex option or
        // 2001 for the year.
        ViewGroup content = (ViewGroup) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(value);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
    }

    private static View popupView(int id) {
        // Reads from the application shadow's latest popup, which after a tap on civ_avatar is the
        // avatar source chooser.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void editProfileWithPickersAndCroppedAvatarStoresItOnServerAndLocally() throws Exception {
        UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        // The mobile field shows the registered number, which shows the screen loaded the
        // logged-in user.
        assertEquals(tel, ((TextView) act.findViewById(R.id.tv_mobile_value)).getText().toString());
        ((EditText) act.findViewById(R.id.et_nickname)).setText("Momo");
        act.findViewById(R.id.tv_sex_value).performClick();
        pick(act.findViewById(R.id.root), 1);
        // Sex option 1 displays as 女, and the checks after submit expect userSex 1.
        assertEquals("女", ((TextView) act.findViewById(R.id.tv_sex_value)).getText().toString());
        act.findViewById(R.id.tv_birthday_value).performClick();
        pick(act.findViewById(R.id.root), 2001);
        // Only the year wheel is turned here, and the label reads 2001-01-01.
        assertEquals("2001-01-01", ((TextView) act.findViewById(R.id.tv_birthday_value)).getText().toString());

        // camera: with the permission, the camera opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        act.findViewById(R.id.civ_avatar).performClick();
        popupView(R.id.tv_take_photo).performClick();
        // With CAMERA granted, taking a photo starts an ACTION_IMAGE_CAPTURE intent directly.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(act).getNextStartedActivity().getAction());
        // gallery, then the crop screen
        act.findViewById(R.id.civ_avatar).performClick();
        popupView(R.id.tv_select).performClick();
        // The gallery request is kept so that its result can be delivered back to this same
        // request.
        ShadowActivity.IntentForResult gallery = shadowOf(act).getNextStartedActivityForResult();
        File picked = new File(act.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 300×400 PNG so the crop screen gets an image it can decode.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Once the gallery result arrives, the screen starts UCropActivity for a result.
        ShadowActivity.IntentForResult crop = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Runs the crop screen with the intent it was given and hands its result intent back to
        // the profile screen as the crop result.
        UCropActivity cropAct = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(act).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropAct).getResultIntent());

        act.findViewById(R.id.btn_submit).performClick();
        // Submitting saves the profile and then finishes the screen, so isFinishing marks that the
        // save is done.
        TestServer.waitUntil(act::isFinishing);
        UserBean local = UserInfoManager.Companion.getMInstance().getUserBean();
        assertEquals("Momo", local.getStudent().getNickName());
        assertEquals(Integer.valueOf(1), local.getStudent().getUserSex());
        // The avatar URL must point into the server's upload area with an avatar- file name.
        assertTrue(local.getAvatarImg().contains("/upload/avatar-"));
        // A fresh login reads the profile back from the server, and the avatar must equal the one
        // stored locally.
        UserBean stored = TestServer.login(tel, "abc12345");
        assertEquals("Momo", stored.getStudent().getNickName());
        assertEquals(Integer.valueOf(1), stored.getStudent().getUserSex());
        assertEquals(local.getAvatarImg(), stored.getAvatarImg());
    }

    @Test
    public void studentInfoDialogSubmitsAndLogsOut() throws Exception {
        // MainAct is the host whose fragment manager shows the dialog.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        StudentInfoDialog dlg = new StudentInfoDialog();
        dlg.show(main.getSupportFragmentManager(), "student");
        TestServer.idle();
        assertEquals(tel, ((TextView) dlg.getView().findViewById(R.id.tv_mobile_value)).getText().toString());
        ((EditText) dlg.getView().findViewById(R.id.et_nickname)).setText("Lulu");
        dlg.getView().findViewById(R.id.btn_submit).performClick();
        // The dialog removes itself once the save succeeds, so isAdded turning false ends the
        // wait.
        TestServer.waitUntil(() -> !dlg.isAdded());
        assertEquals("Lulu", UserInfoManager.Companion.getMInstance().getUserBean().getStudent().getNickName());
        assertEquals("Lulu", TestServer.login(tel, "abc12345").getStudent().getNickName());

        // A second instance, opened for the logout path.
        StudentInfoDialog again = new StudentInfoDialog();
        again.show(main.getSupportFragmentManager(), "student");
        TestServer.idle();
        again.getView().findViewById(R.id.btn_logout).performClick();
        TestServer.idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"))
                .getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the dialog tagged ConfirmDialog logs out, which clears the user held by
        // UserInfoManager.
        TestServer.waitUntil(() -> UserInfoManager.Companion.getMInstance().getUserBean() == null);
        assertNull(UserInfoManager.Companion.getMInstance().getUserBean());
    }
}
