/*
 * Hosts the address editing screen. It reads the address name, place id, name, prediction strings
 * and coordinates from the launching intent's extras. These are passed to
 * EditAddressFragment.newInstance, and the fragment is shown through FragmentUtils. The activity
 * also sets up a white toolbar with a back arrow and the title "Enter Address".
 */
package com.lanrilix.android.customerApp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.fragments.EditAddressFragment;
import com.lanrilix.android.customerApp.utils.FragmentUtils;

public class EditAddressActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private String PlaceId;
    private TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        Bundle bundle = getIntent().getExtras();
        String addressNamecaps,name,place_id,predictionName,stopPredictions;
        double lat,lng;

        addressNamecaps = bundle.getString("addressName");
        place_id = bundle.getString("place_id");
        name = bundle.getString("name");
        predictionName = bundle.getString("predictionName");
        stopPredictions = bundle.getString("stopPredictions");
        // Coordinates default to 0.0 when the caller did not supply them.
        lat = bundle.getDouble("lat",0.0);
        lng = bundle.getDouble("lng",0.0);
        setupToolbar();
        // The fragment receives every extra read above and is shown under the tag
        // "requestTaxiFrag".
        FragmentUtils.showFragment(EditAddressFragment.newInstance(addressNamecaps,place_id,name,predictionName,stopPredictions,lat,lng), "requestTaxiFrag", EditAddressActivity.this, false, false);
    }
    private void setupToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText("Enter Address");
        }
    }
    /**
     * The system back button and the toolbar up arrow both simply finish this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
