/*
 * Opens the edit-address screen with intent extras for the label, place id, text and position,
 * then saves. With a zero position the screen geocodes, by place id when it has one and otherwise
 * by the shown text. A nonzero position is saved as given. A failed geocode or a server refusal
 * shows a dialog and stores nothing.
 */
package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditAddressActivityTest extends AppTest {

    private EditAddressActivity start(String placeId, String name, double lat, double lng) {
        // predictionName is the text shown when name is empty; stopPredictions is passed empty in
        // every test.
        Intent intent = new Intent().putExtra("addressName", "Home").putExtra("place_id", placeId)
                .putExtra("name", name).putExtra("predictionName", "City Airport")
                .putExtra("stopPredictions", "").putExtra("lat", lat).putExtra("lng", lng);
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    private static String text(EditAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves and waits for the screen to close; returns the address the backend stored. */
    private JsonObject saveAndClose(EditAddressActivity activity) throws InterruptedException {
        click(activity, R.id.save_address);
        // Waits until the save has finished and the screen is closing.
        idleUntil(activity::isFinishing);
        // Returns the first stored address; each test that calls this saves one.
        return backend.addresses.values().iterator().next();
    }

    @Test
    public void geocodesThePlaceIdAndSavesTheAddress() throws InterruptedException {
        // A lat and lng of 0 count as no position, so place id pl-central is geocoded.
        EditAddressActivity activity = start("pl-central", "Central Station", 0, 0);
        assertEquals("Enter Address", text(activity, R.id.toolbar_title));
        assertEquals("Home", text(activity, R.id.address_label));
        assertEquals("Central Station", text(activity, R.id.address_text));
        JsonObject saved = saveAndClose(activity);
        assertEquals("Home", saved.get("Name").getAsString());
        assertEquals("pl-central", saved.get("PlaceId").getAsString());
        // The latitude comes from geocoding, because the extras gave 0.
        assertEquals(40.7128, saved.get("Lat").getAsDouble(), 1e-9);
    }

    @Test
    public void geocodesTheTextWhenThereIsNoPlaceId() throws InterruptedException {
        // With no place id and an empty name, the text falls back to predictionName.
        EditAddressActivity activity = start(null, "", 0, 0);
        assertEquals("City Airport", text(activity, R.id.address_text));
        // Geocoding that text yields place id pl-airport.
        assertEquals("pl-airport", saveAndClose(activity).get("PlaceId").getAsString());
    }

    @Test
    public void savesAGivenPositionWithoutGeocoding() throws InterruptedException {
        // A nonzero position is saved as given, together with its own place id.
        EditAddressActivity activity = start("pl-own", "2 Hill Road", 51.5, -0.12);
        JsonObject saved = saveAndClose(activity);
        assertEquals("pl-own", saved.get("PlaceId").getAsString());
        assertEquals(-0.12, saved.get("Lng").getAsDouble(), 1e-9);
    }

    @Test
    public void showsWhyAnAddressCannotBeSaved() throws InterruptedException {
        EditAddressActivity activity = start(null, "Nowhere Lane", 0, 0);
        click(activity, R.id.save_address);
        // The geocoding status, ZERO_RESULTS, is shown in brackets after the message.
        assertEquals("Something went wrong: This address could not be found (ZERO_RESULTS)", dialogText());
        assertTrue(backend.addresses.isEmpty());
    }

    @Test
    public void showsTheServersRefusalOfAnAddress() throws InterruptedException {
        EditAddressActivity activity = start("pl-own", "", 51.5, -0.12);
        // A blank text with a given position skips geocoding and reaches the server, which refuses
        // it.
        type(activity, R.id.address_text, " ");
        click(activity, R.id.save_address);
        assertEquals("Something went wrong: An address needs a name and a text", dialogText());
        assertTrue(backend.addresses.isEmpty());
    }
}
