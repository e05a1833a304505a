package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditAddressActivityTest extends AppTest {

    private EditAddressActivity start(String placeId, String name, double lat, double lng) {
        Intent intent = new Intent().putExtra("addressName", "Home").putExtra("place_id", placeId)
                .putExtra("name", name).putExtra("predictionName", "Central Station, Springfield")
                .putExtra("stopPredictions", "").putExtra("lat", lat).putExtra("lng", lng);
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    private static String text(EditAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheAddressFromItsExtras() {
        EditAddressActivity activity = start("pl-central", "Central Station", 0, 0);
        assertEquals("Enter Address", text(activity, R.id.toolbar_title));
        assertEquals("Home", text(activity, R.id.address_label));
        assertEquals("Central Station", text(activity, R.id.address_text));
    }
}
