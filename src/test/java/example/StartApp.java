/*
 * Launches MainActivity under Robolectric and prints the activity name and title, then the latest
 * dialog's title, message and both button labels. There are no assertions, so it fails only on an
 * exception, such as a ClassCastException if the latest dialog is not an AlertDialog.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.peldenia.ddtank.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: launches MainActivity as Android would (on Robolectric) and prints
 * what the screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted start-up work so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started: " + activity.getLocalClassName() + " (" + activity.getTitle() + ")");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("On screen: " + shadowOf(dialog).getTitle() + " / "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        System.out.println("Buttons: [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }
}
