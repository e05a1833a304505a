/*
 * Checks the change-email screen. The field starts with the email extra. A valid new address is
 * saved on the backend and in preferences, and a success dialog then closes the screen. A
 * malformed address gets an Invalid details dialog, and a failure answer from the backend gets a
 * Failed dialog, with the stored address unchanged.
 */
package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangeEmailActivityTest extends AppTest {

    private ChangeEmailActivity start() {
        // The email extra is what the field shows before any typing.
        return Robolectric.buildActivity(ChangeEmailActivity.class,
                new Intent().putExtra("email", "ada@example.com")).setup().get();
    }

    @Test
    public void changesTheEmailPrefilledFromTheExtra() throws InterruptedException {
        ChangeEmailActivity activity = start();
        assertEquals("ada@example.com", ((EditText) activity.findViewById(R.id.changeEmailEditText)).getText().toString());
        type(activity, R.id.changeEmailEditText, "ada.okafor@example.org");
        click(activity, R.id.updateEmailBtn);
        assertEquals("Success: Email Updated Successfully", dialogText());
        // The backend's passenger record now holds the new address.
        assertEquals("ada.okafor@example.org", backend.passenger.get("Email").getAsString());
        // The email preference follows the change, read back through a fresh SharedPrefUtils.
        assertEquals("ada.okafor@example.org", SharedPrefUtils.getInstance(activity).getStringValue("email", ""));
        // The screen finishes after the success dialog's positive button is pressed.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAMalformedAddressAndReportsTheServersRefusal() throws InterruptedException {
        ChangeEmailActivity activity = start();
        type(activity, R.id.changeEmailEditText, "ada@");
        click(activity, R.id.updateEmailBtn);
        // "ada@" has no domain and is refused with an Invalid details dialog.
        assertEquals("Invalid details: Email is invalid", dialogText());
        // Closing this dialog makes the next dialogText wait for a new dialog instead of returning
        // this one again.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Changing the passenger id that the app reads makes the next update fail on the backend.
        ApplicationClass.loginSuccess.PassengerId = "p-2002";
        type(activity, R.id.changeEmailEditText, "someone@example.org");
        click(activity, R.id.updateEmailBtn);
        assertEquals("Failed: Email did not Updated Successfully", dialogText());
        // After both refusals the backend still stores the original address.
        assertEquals("ada@example.com", backend.passenger.get("Email").getAsString());
    }
}
