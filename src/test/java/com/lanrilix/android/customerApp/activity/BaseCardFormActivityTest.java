/*
 * Drives the add-card screen against the backend. A valid card confirmed in the dialog is stored
 * and the screen closes. A card number the server already holds gets the server's refusal and the
 * screen stays open. A holder name that is too short stops at field validation, before any dialog
 * or request.
 */
package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;

import com.google.gson.JsonObject;
import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaseCardFormActivityTest extends AppTest {

    /** Starts the screen and fills in a valid card with this holder name. */
    private BaseCardFormActivity startAndFillIn(String holderName) {
        // setup() takes the activity through create, start and resume, so its views and mCardForm
        // exist.
        BaseCardFormActivity activity = Robolectric.buildActivity(BaseCardFormActivity.class).setup().get();
        // The card fields are filled through mCardForm's own edit texts, and the holder fields
        // through their view ids.
        activity.mCardForm.getCardEditText().setText("4111111111111111");
        activity.mCardForm.getExpirationDateEditText().setText("1230");
        activity.mCardForm.getCvvEditText().setText("123");
        type(activity, R.id.card_holder_name, holderName);
        type(activity, R.id.card_holder_address1, "1 Main Street");
        type(activity, R.id.card_holder_postalcode, "12345");
        return activity;
    }

    @Test
    public void addsAConfirmedCardAndCloses() throws InterruptedException {
        BaseCardFormActivity activity = startAndFillIn("Ada Okafor");
        click(activity, R.id.submit_card);
        // split(":")[0] keeps only the title, because dialogText joins title and message with a
        // colon.
        assertEquals("Are you sure ?", dialogText().split(":")[0]);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // This is the newest dialog right after confirming; the test then checks that it was shown
        // and is hidden again once the screen finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(activity::isFinishing);
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertFalse(progress.isShowing());
        // Takes the first stored card, which is the one this test added.
        JsonObject card = backend.cards.values().iterator().next();
        assertEquals("4111111111111111", card.get("CardNumber").getAsString());
        // The card type was never typed in, yet it is stored as Visa.
        assertEquals("Visa", card.get("CardType").getAsString());
        // The address and postal code are joined by a comma with no space.
        assertEquals("1 Main Street,12345", card.get("Address").getAsString());
    }

    @Test
    public void showsTheServersRefusal() throws InterruptedException {
        JsonObject saved = new JsonObject();
        saved.addProperty("CardNumber", "4111111111111111");
        // Seeding a card with the same number under id c-9 makes the server refuse the new card.
        backend.cards.put("c-9", saved);
        BaseCardFormActivity activity = startAndFillIn("Ada Okafor");
        click(activity, R.id.submit_card);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Something went wrong: This card is already saved", dialogText());
        // After the refusal the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesAShortHolderNameAndClosesByTheUpArrow() {
        // Two characters are too short for the holder name, while the other fields are valid.
        BaseCardFormActivity activity = startAndFillIn("Al");
        click(activity, R.id.submit_card);
        // Only the name field shows the empty_field error; the postal code has none.
        assertEquals(activity.getString(R.string.empty_field),
                ((TextInputLayout) activity.findViewById(R.id.txt_in_name)).getError());
        assertNull(((TextInputLayout) activity.findViewById(R.id.txt_in_postal_code)).getError());
        // A toast starting with "Not allowed" appears but no alert dialog does, so no confirmation
        // or request happened and the backend holds no card.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not allowed"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(backend.cards.isEmpty());
        // Pressing the toolbar's up arrow, android.R.id.home, finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
