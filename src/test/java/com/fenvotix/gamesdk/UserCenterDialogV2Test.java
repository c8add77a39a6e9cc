/*
 * Drives the user-centre dialog through the SDK entry points under Robolectric. It enters the game
 * as user u42 and opens the dialog with the platform-enter message. It checks the ID button's text
 * and width and that the close button hides the dialog. It then puts an image under the files-dir
 * update folder, reopens the dialog and expects a narrower ID button, and checks that logout hides
 * the dialog and reaches the JNI logout callback. The image is deleted in a finally block so that
 * later tests see the layout without it.
 */
package com.fenvotix.gamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import com.beltavio.dsw.gw.R;
import com.peldenia.ddtank.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UserCenterDialogV2Test {
    /**
     * The dialog is posted to the main looper rather than shown inside the call, so the looper is
     * drained before the latest dialog is read; the assertion fails if that dialog is not a
     * showing UserCenterDialogV2.
     */
    static Dialog open() {
        SdkTool.sendMessageEnterPlatform();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UserCenterDialogV2 && d.isShowing());
        return d;
    }

    /**
     * Reads the width set on the ID button's layout params, which the test compares with
     * Convert-scaled sizes.
     */
    static int width(Dialog d) {
        return d.findViewById(R.id.btnUserInfo).getLayoutParams().width;
    }

    @Test
    public void userCentreShowsIdSizedImagesAndClosesOrLogsOut() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        SdkTool.setEnterUserCenter(false);
        SdkTool.sendMessageGotoGame("{\"uid\":\"u42\",\"roleId\":\"r1\",\"roleLevel\":\"3\",\"serverId\":\"s1\"}");
        Dialog d = open();
        assertEquals("ID: u42", ((Button) d.findViewById(R.id.btnUserInfo)).getText().toString());
        // With no update image present, the ID button is 300 scaled by Convert.
        assertEquals(Convert.sharedConvert().getW(300), width(d));
        assertNotNull(d.findViewById(R.id.btnClose).getBackground().getCurrent());
        d.findViewById(R.id.btnClose).performClick();
        assertFalse(d.isShowing());

        // With this file present, the reopened dialog's ID button is expected to be 60 scaled
        // instead of 300 scaled.
        File update = new File(a.getFilesDir(), "update/peldenia_id_show.png");
        update.getParentFile().mkdirs();
        // Only the file's presence and readable PNG content matter here, so the close icon from
        // assets serves as the image.
        try (InputStream in = a.getAssets().open("peldenia_ic_center_close.png")) {
            Files.copy(in, update.toPath());
        }
        try {
            d = open();
            assertEquals(Convert.sharedConvert().getW(60), width(d));
            d.findViewById(R.id.btnLogout).performClick();
            assertFalse(d.isShowing());
            // The logout callback's log entry appears only after the posted work runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowLog.getLogsForTag("JniCallback").stream().anyMatch(l -> l.msg.equals("logout true")));
        } finally {
            update.delete();
        }
    }
}
