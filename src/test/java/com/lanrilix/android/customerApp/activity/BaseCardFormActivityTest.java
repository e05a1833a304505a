package com.lanrilix.android.customerApp.activity;

import static org.junit.Assert.assertNotNull;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseCardFormActivityTest extends AppTest {

    private BaseCardFormActivity start() {
        return Robolectric.buildActivity(BaseCardFormActivity.class).setup().get();
    }

    @Test
    public void startsWithTheCardFormAndHolderFields() {
        BaseCardFormActivity activity = start();
        assertNotNull(activity.mCardForm.getCardEditText());
        assertNotNull(activity.findViewById(R.id.card_holder_name));
        assertNotNull(activity.findViewById(R.id.txt_in_postal_code));
    }
}
