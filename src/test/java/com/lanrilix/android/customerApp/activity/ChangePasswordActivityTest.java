/*
 * Submits the change-password form on a fresh screen for each attempt and returns the text of the
 * dialog that answers. After a success it checks the backend's stored password and the password
 * preference. It also checks that a blank, a wrong and a mismatched entry each leave the stored
 * password unchanged.
 */
package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordActivityTest extends AppTest {

    private String submit(String current, String newPassword, String repeat) throws InterruptedException {
        // A new activity on each call, so each attempt starts from empty fields.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.currentPassword, current);
        type(activity, R.id.newPassword, newPassword);
        type(activity, R.id.repeatPassword, repeat);
        click(activity, R.id.updatePasswordBtn);
        return dialogText();
    }

    @Test
    public void changesThePassword() throws InterruptedException {
        assertEquals("Success: Your password has been updated successfully", submit("Secret123", "Better456", "Better456"));
        // The backend stores the new password, replacing Secret123, which the failure cases treat
        // as the current one.
        assertEquals("Better456", backend.passenger.get("Password").getAsString());
        // The password preference is updated to the new value as well.
        assertEquals("Better456",
                SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getStringValue("password", ""));
    }

    @Test
    public void refusesBlankWrongAndMismatchedPasswords() throws InterruptedException {
        // A blank new password is refused even though the other two fields are filled.
        assertEquals("Invalid details: Password fields cannot be blank", submit("Secret123", "", "Better456"));
        // "Secret12" is one character short of the current password, which is enough to be
        // refused.
        assertEquals("Invalid details: Current password is incorrect", submit("Secret12", "Better456", "Better456"));
        // "Better457" differs from "Better456" only in its last character.
        assertEquals("Invalid details: New password does not match the confirm password",
                submit("Secret123", "Better456", "Better457"));
        // None of the three attempts changed the backend's password.
        assertEquals("Secret123", backend.passenger.get("Password").getAsString());
    }
}
