/*
 * Groups the Start, Done and Error event classes for every ProfileApi call, one triple per call,
 * plus a ready-made Error instance for each. A screen posts a Start with the call's arguments
 * other than the token. The Done's type parameter mirrors the Retrofit return type, and the Error
 * classes route each failure to the screens waiting on that call. Requests typed as maps have no
 * compile-time check on their keys, so the keys named on each Start are the contract between the
 * posting screen and the handler.
 */
package com.lanrilix.android.customerApp.events;

import com.lanrilix.android.customerApp.models.GooglePlacesGeocoding;
import com.lanrilix.android.customerApp.models.Passenger;
import com.lanrilix.android.customerApp.models.PassengerAddresses;
import com.lanrilix.android.customerApp.models.Reports;

import java.util.ArrayList;
import java.util.Map;

/** Events of the profile, address, geocoding and report calls that RetrofitProfileHandler runs. */
public class ProfileNetworkEvents extends BaseNetworkEvent {
    /**
     * Each constant holds UNKNOWN_ERROR and NO_CODE; being immutable, one shared instance can be
     * posted any number of times.
     */
    public static final OnProfileLoadingError PROFILE_LOADING_ERROR = new OnProfileLoadingError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileAddressesLoadingError PROFILE_ADDRESSES_LOADING_ERROR = new OnProfileAddressesLoadingError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileImageUploadError PROFILE_IMAGE_UPLOAD_ERROR = new OnProfileImageUploadError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileMobileUpdateError PROFILE_MOBILE_UPDATE_ERROR = new OnProfileMobileUpdateError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileAddressesDeleteError PROFILE_ADDRESSES_DELETE_ERROR = new OnProfileAddressesDeleteError(UNKNOWN_ERROR, NO_CODE);
    public static final OnGeocodingWithAddressError GEOCODING_WITH_ADDRESS_ERROR = new OnGeocodingWithAddressError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileAddressesAddError PROFILE_ADDRESSES_ADD_ERROR = new OnProfileAddressesAddError(UNKNOWN_ERROR, NO_CODE);
    public static final OnGeocodingWithPlaceIdError GEOCODING_WITH_PLACE_ID_ERROR = new OnGeocodingWithPlaceIdError(UNKNOWN_ERROR, NO_CODE);
    public static final OnProfileReportsLoadingError PROFILE_REPORTS_LOADING_ERROR = new OnProfileReportsLoadingError(UNKNOWN_ERROR, NO_CODE);

    /**
     * The profile call needs only the token, so the request is null.
     */
    public static class OnProfileLoadingStart extends OnStart<Void> {
        public OnProfileLoadingStart() {
            super(null);
        }
    }

    /**
     * Carries the Passenger returned by getPassengerProfile.
     */
    public static class OnProfileLoadingDone extends OnDone<Passenger> {
        public OnProfileLoadingDone(Passenger response) {
            super(response);
        }
    }

    public static class OnProfileLoadingError extends OnFailed {
        public OnProfileLoadingError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /**
     * ApplicationClass.getSavedAddressesInBackground posts this to reload the address list.
     */
    public static class OnProfileAddressesLoadingStart extends OnStart<Void> {
        public OnProfileAddressesLoadingStart() {
            super(null);
        }
    }

    /**
     * Carries the list returned by getPassengerAddresses.
     */
    public static class OnProfileAddressesLoadingDone extends OnDone<ArrayList<PassengerAddresses>> {
        public OnProfileAddressesLoadingDone(ArrayList<PassengerAddresses> response) {
            super(response);
        }
    }

    public static class OnProfileAddressesLoadingError extends OnFailed {
        public OnProfileAddressesLoadingError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "part": the image as a MultipartBody.Part, "ImageUrl": its name as a RequestBody. */
    public static class OnProfileImageUploadStart extends OnStart<Map<String, Object>> {
        /**
         * Values are typed Object, so the posting screen must put in exactly the types named above
         * for the multipart call.
         */
        public OnProfileImageUploadStart(Map<String, Object> request) {
            super(request);
        }
    }

    /**
     * Carries the String body of updateprofileImage, as converted by Gson.
     */
    public static class OnProfileImageUploadDone extends OnDone<String> {
        public OnProfileImageUploadDone(String response) {
            super(response);
        }
    }

    public static class OnProfileImageUploadError extends OnFailed {
        public OnProfileImageUploadError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "MobileNumber": the new number. */
    public static class OnProfileMobileUpdateStart extends OnStart<Map<String, Object>> {
        /**
         * The map becomes the JSON body of modifyProfile, so its keys are the field names sent to
         * the server.
         */
        public OnProfileMobileUpdateStart(Map<String, Object> request) {
            super(request);
        }
    }

    /**
     * Carries the String body returned by modifyProfile.
     */
    public static class OnProfileMobileUpdateDone extends OnDone<String> {
        public OnProfileMobileUpdateDone(String response) {
            super(response);
        }
    }

    public static class OnProfileMobileUpdateError extends OnFailed {
        public OnProfileMobileUpdateError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "Id": the saved address to delete. */
    public static class OnProfileAddressesDeleteStart extends OnStart<Map<String, String>> {
        public OnProfileAddressesDeleteStart(Map<String, String> request) {
            super(request);
        }
    }

    /**
     * deletePassengerAddress is a Call<Void>, so the response passed here is null.
     */
    public static class OnProfileAddressesDeleteDone extends OnDone<Void> {
        public OnProfileAddressesDeleteDone(Void response) {
            super(response);
        }
    }

    public static class OnProfileAddressesDeleteError extends OnFailed {
        public OnProfileAddressesDeleteError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "address": the text to look up. */
    public static class OnGeoCodingWithAddressStart extends OnStart<Map<String, String>> {
        /**
         * EditAddressFragment posts this with the address field's text when the address has
         * neither a position nor a place id. The map goes into the geocoding query next to key.
         */
        public OnGeoCodingWithAddressStart(Map<String, String> request) {
            super(request);
        }
    }

    /**
     * EditAddressFragment turns the first result into an address add.
     */
    public static class OnGeoCodingWithAddressDone extends OnDone<GooglePlacesGeocoding> {
        public OnGeoCodingWithAddressDone(GooglePlacesGeocoding response) {
            super(response);
        }
    }

    public static class OnGeocodingWithAddressError extends OnFailed {
        public OnGeocodingWithAddressError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /**
     * The address object is the body of addPassengerAddress, and the same type comes back in the
     * Done event.
     */
    public static class OnProfileAddressesAddStart extends OnStart<PassengerAddresses> {
        public OnProfileAddressesAddStart(PassengerAddresses request) {
            super(request);
        }
    }

    /**
     * EditAddressFragment finishes its activity on receiving this.
     */
    public static class OnProfileAddressesAddDone extends OnDone<PassengerAddresses> {
        public OnProfileAddressesAddDone(PassengerAddresses response) {
            super(response);
        }
    }

    public static class OnProfileAddressesAddError extends OnFailed {
        public OnProfileAddressesAddError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "place_id": the Google place to look up. */
    public static class OnGeoCodingWithPlaceIdStart extends OnStart<Map<String, String>> {
        /**
         * EditAddressFragment posts this when the position is missing but a place id exists, in
         * preference to the text lookup.
         */
        public OnGeoCodingWithPlaceIdStart(Map<String, String> request) {
            super(request);
        }
    }

    public static class OnGeoCodingWithPlaceIdDone extends OnDone<GooglePlacesGeocoding> {
        public OnGeoCodingWithPlaceIdDone(GooglePlacesGeocoding response) {
            super(response);
        }
    }

    public static class OnGeocodingWithPlaceIdError extends OnFailed {
        public OnGeocodingWithPlaceIdError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request holds "From" and "To": the date range, yyyy-MM-dd. */
    public static class OnProfileReportsLoadingStart extends OnStart<Map<String, String>> {
        /**
         * The values go into the report query unchanged, so they must already be in the stated
         * format.
         */
        public OnProfileReportsLoadingStart(Map<String, String> request) {
            super(request);
        }
    }

    /**
     * Carries the Reports object returned by getPassengerReports.
     */
    public static class OnProfileReportsLoadingDone extends OnDone<Reports> {
        public OnProfileReportsLoadingDone(Reports response) {
            super(response);
        }
    }

    public static class OnProfileReportsLoadingError extends OnFailed {
        public OnProfileReportsLoadingError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }
}
