package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangeEmailActivityTest extends AppTest {

    private ChangeEmailActivity start() {
        return Robolectric.buildActivity(ChangeEmailActivity.class,
                new Intent().putExtra("email", "ada@example.com")).setup().get();
    }

    @Test
    public void startsPrefilledFromTheEmailExtra() {
        ChangeEmailActivity activity = start();
        assertEquals("ada@example.com", ((EditText) activity.findViewById(R.id.changeEmailEditText)).getText().toString());
    }
}
