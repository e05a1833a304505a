package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends AppTest {

    private ChangePasswordActivity start() {
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @Test
    public void startsWithItsTitleAndFields() {
        ChangePasswordActivity activity = start();
        assertEquals("Change Password", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.currentPassword)).getText().toString());
    }
}
