/*
 * Edits one saved address and adds it through the event bus. newInstance stores the address data
 * in the arguments, and onCreateView fills the label and the text field. Save either posts an add
 * straight away or first posts a geocoding request, and onGeocoded turns the answer into an add.
 * The fragment is subscribed only between onResume and onPause; a successful add closes the host
 * activity, and every failure shows one dialog with the error message.
 */
package com.lanrilix.android.customerApp.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.eventbus.GreenBusProvider;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents;
import com.lanrilix.android.customerApp.models.GooglePlacesGeocoding;
import com.lanrilix.android.customerApp.models.PassengerAddresses;
import com.lanrilix.android.customerApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a saved address's label and its editable text. Save adds the address through the profile
 * handler; an address without a position is geocoded first, by its place id when it has one, else
 * by its text.
 */
public class EditAddressFragment extends Fragment {
    private static final String ADDRESS_NAME = "addressName";
    private static final String PLACE_ID = "place_id";
    private static final String NAME = "name";
    private static final String PREDICTION_NAME = "predictionName";
    private static final String STOP_PREDICTIONS = "stopPredictions";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    private EditText mAddressText;

    /**
     * lat and lng both 0 mean there is no known position, and saveAddress then geocodes before
     * adding.
     */
    public static EditAddressFragment newInstance(String addressName, String placeId, String name, String predictionName,
                                                  String stopPredictions, double lat, double lng) {
        Bundle args = new Bundle();
        args.putString(ADDRESS_NAME, addressName);
        args.putString(PLACE_ID, placeId);
        args.putString(NAME, name);
        args.putString(PREDICTION_NAME, predictionName);
        args.putString(STOP_PREDICTIONS, stopPredictions);
        args.putDouble(LAT, lat);
        args.putDouble(LNG, lng);
        EditAddressFragment fragment = new EditAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_address, container, false);
        // Assumes the fragment was made by newInstance; without arguments, args is null and the
        // next line throws.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.address_label)).setText(args.getString(ADDRESS_NAME));
        String name = args.getString(NAME);
        mAddressText = view.findViewById(R.id.address_text);
        // An empty or null name falls back to the prediction text; for example, name "" with
        // predictionName "P" shows "P".
        mAddressText.setText(TextUtils.isEmpty(name) ? args.getString(PREDICTION_NAME) : name);
        view.findViewById(R.id.save_address).setOnClickListener(v -> saveAddress());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is shared and events are matched by class, so while resumed this fragment also
        // receives matching events that other screens post. Answers arriving while it is paused
        // are lost.
        GreenBusProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GreenBusProvider.unregister(this);
    }

    private void saveAddress() {
        Bundle args = getArguments();
        double lat = args.getDouble(LAT);
        double lng = args.getDouble(LNG);
        String placeId = args.getString(PLACE_ID);
        // Only exactly 0,0 counts as missing: lat 0 with lng 12.5 still adds directly, with the
        // stored placeId, which may be null.
        if (lat != 0 || lng != 0) {
            addAddress(placeId, lat, lng);
            return;
        }
        Map<String, String> query = new HashMap<>();
        // A stored place id names a single place, so it is tried before the text lookup.
        if (!TextUtils.isEmpty(placeId)) {
            query.put("place_id", placeId);
            GreenBusProvider.post(new ProfileNetworkEvents.OnGeoCodingWithPlaceIdStart(query));
        } else {
            query.put("address", mAddressText.getText().toString());
            GreenBusProvider.post(new ProfileNetworkEvents.OnGeoCodingWithAddressStart(query));
        }
    }

    private void addAddress(String placeId, double lat, double lng) {
        // The text field is read at save time, so edits made after opening are sent with the
        // stored label.
        GreenBusProvider.post(new ProfileNetworkEvents.OnProfileAddressesAddStart(new PassengerAddresses(
                getArguments().getString(ADDRESS_NAME), mAddressText.getText().toString(), placeId, lat, lng)));
    }

    private void onGeocoded(GooglePlacesGeocoding geocoding) {
        // Null or empty results put the geocoder's status string into the error message instead of
        // adding.
        if (geocoding.results == null || geocoding.results.isEmpty()) {
            showError("This address could not be found (" + geocoding.status + ")");
            return;
        }
        // Only the first match is used: its place id replaces any stored one, and its location
        // supplies lat and lng.
        GooglePlacesGeocoding.Result first = geocoding.results.get(0);
        addAddress(first.place_id, first.geometry.location.lat, first.geometry.location.lng);
    }

    private void showError(String message) {
        // The button's closure is empty, so closing the dialog leaves the fragment as it was and
        // Save can be tried again.
        UIUtils.showAwesomeDialog(getActivity(), "Something went wrong", message, "Close", () -> {
        }, UIUtils.LightSwitch.FAIL);
    }

    @Subscribe
    public void OnGeoCodingWithPlaceIdDone(ProfileNetworkEvents.OnGeoCodingWithPlaceIdDone done) {
        // Both geocoding Done events go through onGeocoded, so either lookup ends in the same add.
        onGeocoded(done.getResponse());
    }

    @Subscribe
    public void OnGeoCodingWithAddressDone(ProfileNetworkEvents.OnGeoCodingWithAddressDone done) {
        onGeocoded(done.getResponse());
    }

    @Subscribe
    public void OnGeocodingWithPlaceIdError(ProfileNetworkEvents.OnGeocodingWithPlaceIdError e) {
        showError(e.getErrorMessage());
    }

    @Subscribe
    public void OnGeocodingWithAddressError(ProfileNetworkEvents.OnGeocodingWithAddressError e) {
        showError(e.getErrorMessage());
    }

    @Subscribe
    public void OnProfileAddressesAddDone(ProfileNetworkEvents.OnProfileAddressesAddDone done) {
        // Any add success posted on the bus while this fragment is resumed finishes the host
        // activity. getActivity is non-null while resumed.
        getActivity().finish();
    }

    @Subscribe
    public void OnProfileAddressesAddError(ProfileNetworkEvents.OnProfileAddressesAddError e) {
        showError(e.getErrorMessage());
    }
}
