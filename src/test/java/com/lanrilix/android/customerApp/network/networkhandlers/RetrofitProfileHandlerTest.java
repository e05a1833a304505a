/*
 * Tests the profile handler through the bus against the local BackendServer. The calls covered are
 * loading the profile and saved addresses, a multipart image upload, a mobile number change,
 * adding and deleting addresses, both geocoding lookups and the trip report for a date range.
 * After an add or a delete the handler also posts an address-loading Done event of its own.
 * addAddress and refreshedAddresses wait for that event, so it cannot arrive unexpected in a later
 * check.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnGeoCodingWithAddressDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnGeoCodingWithAddressStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnGeoCodingWithPlaceIdDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnGeoCodingWithPlaceIdStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesAddDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesAddStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesDeleteDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesDeleteStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesLoadingDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesLoadingStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileImageUploadDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileImageUploadStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileLoadingDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileLoadingStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileMobileUpdateDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileMobileUpdateStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileReportsLoadingDone;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileReportsLoadingStart;
import com.lanrilix.android.customerApp.models.GooglePlacesGeocoding;
import com.lanrilix.android.customerApp.models.Passenger;
import com.lanrilix.android.customerApp.models.PassengerAddresses;
import com.lanrilix.android.customerApp.models.Reports;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

public class RetrofitProfileHandlerTest extends AppTest {
    /**
     * The name and the address text are both non-blank, which the server requires before it will
     * store an address.
     */
    private static final PassengerAddresses HOME =
            new PassengerAddresses("Home", "7 Quay Street", "pl-market", 40.7033, -74.017);

    /** Adds an address, waits for the refresh that follows, and clears the recorded events. */
    private String addAddress() throws InterruptedException {
        String id = answer(new OnProfileAddressesAddStart(HOME), OnProfileAddressesAddDone.class).getResponse().Id;
        // Waiting here keeps the refresh from an earlier add from landing after the clear, where a
        // later answer call could mistake it for its own result.
        refreshedAddresses();
        events.clear();
        return id;
    }

    /** The saved addresses that the handler's refresh after a change delivered. */
    private List<PassengerAddresses> refreshedAddresses() throws InterruptedException {
        // The wait ends once any refresh event has been recorded. The stream below then takes the
        // first such event, if several arrived.
        idleUntil(() -> events.stream().anyMatch(e -> e instanceof OnProfileAddressesLoadingDone));
        return events.stream().filter(e -> e instanceof OnProfileAddressesLoadingDone).findFirst()
                .map(e -> ((OnProfileAddressesLoadingDone) e).getResponse()).get();
    }

    @Test
    public void loadsTheProfile() throws InterruptedException {
        // The expected values are those the server's seed gives its passenger.
        Passenger passenger = answer(new OnProfileLoadingStart(), OnProfileLoadingDone.class).getResponse();
        assertEquals("p-1001", passenger.Id);
        assertEquals("ada@example.com", passenger.Email);
    }

    @Test
    public void loadsTheSavedAddresses() throws InterruptedException {
        String id = addAddress();
        List<PassengerAddresses> addresses = answer(new OnProfileAddressesLoadingStart(),
                OnProfileAddressesLoadingDone.class).getResponse();
        // Only one address was added, and the server keeps addresses in insertion order, so it is
        // the first entry.
        assertEquals(id, addresses.get(0).Id);
        assertEquals("7 Quay Street", addresses.get(0).Address);
    }

    @Test
    public void uploadsTheProfileImage() throws InterruptedException {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10, (byte) 0xff};
        Map<String, Object> request = new HashMap<>();
        // The server finds the parts by their form names, "image" for the bytes and "ImageUrl" for
        // the text. It builds the returned URL from /images/ followed by that text.
        request.put("part", MultipartBody.Part.createFormData("image", "me.png",
                RequestBody.create(MediaType.parse("image/png"), image)));
        request.put("ImageUrl", RequestBody.create(MediaType.parse("text/plain"), "me.png"));
        String url = answer(new OnProfileImageUploadStart(request), OnProfileImageUploadDone.class).getResponse();
        // The URL doubles as the assertion message, so a failure shows what came back.
        assertTrue(url, url.endsWith("/images/me.png"));
        // The exact bytes must come back, which the server's byte-for-byte multipart split allows.
        assertArrayEquals(image, backend.profileImage);
    }

    @Test
    public void updatesTheMobileNumber() throws InterruptedException {
        // The server accepts an optional plus sign followed by 7 to 15 digits. This number has 8
        // digits, so it passes.
        Map<String, Object> request = Collections.singletonMap("MobileNumber", "+15550199");
        answer(new OnProfileMobileUpdateStart(request), OnProfileMobileUpdateDone.class);
        assertEquals("+15550199", backend.passenger.get("MobileNumber").getAsString());
    }

    @Test
    public void deletesAnAddressThenRefreshesTheSavedOnes() throws InterruptedException {
        String id = addAddress();
        answer(new OnProfileAddressesDeleteStart(Collections.singletonMap("Id", id)), OnProfileAddressesDeleteDone.class);
        assertTrue(backend.addresses.isEmpty());
        // The deletion is checked twice: once in the server's map, and once in the list carried by
        // the refresh that follows it.
        assertTrue(refreshedAddresses().isEmpty());
    }

    @Test
    public void addsAnAddressThenRefreshesTheSavedOnes() throws InterruptedException {
        String id = answer(new OnProfileAddressesAddStart(HOME), OnProfileAddressesAddDone.class).getResponse().Id;
        assertEquals("Home", backend.addresses.get(id).get("Name").getAsString());
        // The refresh that follows the add already contains the new address.
        assertEquals(id, refreshedAddresses().get(0).Id);
    }

    @Test
    public void geocodesAnAddressText() throws InterruptedException {
        // The server matches the lowercased text against its place names in both directions, so
        // either text may contain the other.
        GooglePlacesGeocoding geocoding = answer(new OnGeoCodingWithAddressStart(
                Collections.singletonMap("address", "central station")), OnGeoCodingWithAddressDone.class).getResponse();
        assertEquals("OK", geocoding.status);
        assertEquals("pl-central", geocoding.results.get(0).place_id);
    }

    @Test
    public void geocodesAPlaceId() throws InterruptedException {
        GooglePlacesGeocoding geocoding = answer(new OnGeoCodingWithPlaceIdStart(
                Collections.singletonMap("place_id", "pl-airport")), OnGeoCodingWithPlaceIdDone.class).getResponse();
        // Coordinates are doubles, compared within a delta of 1e-9.
        assertEquals(40.6413, geocoding.results.get(0).geometry.location.lat, 1e-9);
        assertEquals("100 Runway Road, Springfield", geocoding.results.get(0).formatted_address);
    }

    @Test
    public void loadsTheTripsInADateRange() throws InterruptedException {
        Map<String, String> range = new HashMap<>();
        range.put("From", "2026-11-01");
        range.put("To", "2026-11-30");
        // The server includes trips dated on both end days of the range, and builds the count and
        // the fare total only from those trips.
        Reports reports = answer(new OnProfileReportsLoadingStart(range), OnProfileReportsLoadingDone.class).getResponse();
        assertEquals(2, reports.TotalTrips);
        assertEquals(42.5, reports.TotalFare, 1e-9);
        assertEquals("t-2", reports.Trips.get(1).Id);
    }
}
