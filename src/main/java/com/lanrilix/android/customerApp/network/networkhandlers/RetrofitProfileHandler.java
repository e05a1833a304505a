/*
 * Turns profile-related request events into authenticated Retrofit calls and answers each one with
 * a Done or Error event sent through the inherited post method. Each @Subscribe method runs when
 * its start event reaches an EventBus this handler is registered with. It builds the call from the
 * event's request and the shared ApplicationClass.loginSuccess session, then enqueues it so the
 * outcome arrives later in a callback. Profile, address, image, mobile and report calls go through
 * mProfileApi with a Bearer token, while the two geocoding calls go through mGooglePredictionsApi
 * with the session's Google API key. Each callback follows one pattern: a 2xx body becomes a Done
 * event, and a non-2xx response becomes an Error with the server's Message or a fixed text plus
 * the HTTP status. A transport failure becomes an Error with a negative code, and anything that
 * cannot be mapped becomes a shared constant error event.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.api.ProfileApi;
import com.lanrilix.android.customerApp.eventbus.GreenBusHandler;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents;
import com.lanrilix.android.customerApp.models.GenericResponse;
import com.lanrilix.android.customerApp.models.GooglePlacesGeocoding;
import com.lanrilix.android.customerApp.models.Passenger;
import com.lanrilix.android.customerApp.models.PassengerAddresses;
import com.lanrilix.android.customerApp.models.Reports;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Keeps no per-request state: each handler reads the token or API key from
 * ApplicationClass.loginSuccess at the moment it runs, so a changed session takes effect on the
 * next event.
 */
public class RetrofitProfileHandler extends GreenBusHandler {
    /**
     * Both clients are built from the same ProfileApi interface, mProfileApi through
     * ApplicationClass.getApi and mGooglePredictionsApi through ApplicationClass.getGoogleMapsApi.
     * In this class only the getLatLongFrom methods are called on the second one.
     */
    private ProfileApi mProfileApi, mGooglePredictionsApi;

    /**
     * The clients are created once per handler instance, and the fields are still null when the
     * constructor runs, so both assignments happen.
     */
    public RetrofitProfileHandler() {
        if (mProfileApi == null) {
            mProfileApi = ApplicationClass.getApi(ProfileApi.class);
        }
        if (mGooglePredictionsApi == null) {
            mGooglePredictionsApi = ApplicationClass.getGoogleMapsApi(ProfileApi.class);
        }
    }

    /**
     * The event's contents are not read here, so the request depends only on the stored access
     * token.
     */
    @Subscribe
    public void OnProfileLoadingStart(ProfileNetworkEvents.OnProfileLoadingStart event) {
        // Precondition: ApplicationClass.loginSuccess must be set before this event is posted;
        // otherwise reading access_token throws here and no request or result event is produced.
        mProfileApi.getPassengerProfile("Bearer "+ApplicationClass.loginSuccess.access_token).enqueue(new Callback<Passenger>() {
            @Override
            public void onResponse(Call<Passenger> call, Response<Passenger> response) {
                // isSuccessful covers only 2xx codes, so redirects, 4xx and 5xx all take the error
                // branch below.
                if (response.isSuccessful()) {
                    // The body is passed through the Passenger constructor rather than posted as
                    // the raw response object.
                    post(new ProfileNetworkEvents.OnProfileLoadingDone(new Passenger(response.body())));
                } else {
                    // The status is captured first so the error event keeps it, e.g. a 401 with a
                    // JSON message becomes OnProfileLoadingError(message, 401).
                    int code = response.code();
                    try {
                        // The error body can be read as a string only once, so it is read and
                        // parsed in one step. A null error body or malformed JSON throws and lands
                        // in the catch below.
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        // Gson returns null when there is no JSON value to read, in which case a
                        // fixed text is sent with the same HTTP code.
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileLoadingError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileLoadingError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        // This path loses the HTTP code: subscribers receive only the shared
                        // constant event, and the exception is then handed to
                        // ApplicationClass.handleException.
                        post(ProfileNetworkEvents.PROFILE_LOADING_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Passenger> call, Throwable t) {
                // Every failure is logged before it is classified.
                Timber.e(t);
                // -22: no connection, -1: other failure
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    // For example, a DNS lookup failure (UnknownHostException) or a refused socket
                    // (ConnectException) reaches subscribers as code -22 with the exception's own
                    // message.
                    post(new ProfileNetworkEvents.OnProfileLoadingError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    // A null t fails both instanceof checks and is caught by this guard. A timeout
                    // with a message is sent as code -1, and a throwable without a message falls
                    // through to the constant event.
                    post(new ProfileNetworkEvents.OnProfileLoadingError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_LOADING_ERROR);
                }
            }
        });
    }

    /**
     * Follows the same success, error-body and failure mapping as the profile load, but for the
     * saved address list.
     */
    @Subscribe
    public void OnProfileAddressesLoadingStart(ProfileNetworkEvents.OnProfileAddressesLoadingStart event) {
        mProfileApi.getPassengerAddresses("Bearer "+ApplicationClass.loginSuccess.access_token).enqueue(new Callback<ArrayList<PassengerAddresses>>() {
            @Override
            public void onResponse(Call<ArrayList<PassengerAddresses>> call, Response<ArrayList<PassengerAddresses>> response) {
                if (response.isSuccessful()) {
                    // The list from the response is posted directly, without wrapping.
                    post(new ProfileNetworkEvents.OnProfileAddressesLoadingDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileAddressesLoadingError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileAddressesLoadingError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.PROFILE_ADDRESSES_LOADING_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PassengerAddresses>> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnProfileAddressesLoadingError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnProfileAddressesLoadingError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_ADDRESSES_LOADING_ERROR);
                }
            }
        });
    }

    /**
     * Expects the event's request map to hold the multipart image under "part" and a RequestBody
     * under "ImageUrl".
     */
    @Subscribe
    public void OnProfileImageUploadStart(ProfileNetworkEvents.OnProfileImageUploadStart event) {

        // The casts fail with a ClassCastException if either key holds another type, and that
        // exception is thrown before any call is enqueued.
        mProfileApi.updateprofileImage("Bearer "+ApplicationClass.loginSuccess.access_token,(MultipartBody.Part) event.getRequest().get("part"),(RequestBody)event.getRequest().get("ImageUrl")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The Done event carries the response body as a String.
                    post(new ProfileNetworkEvents.OnProfileImageUploadDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileImageUploadError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileImageUploadError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.PROFILE_IMAGE_UPLOAD_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnProfileImageUploadError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnProfileImageUploadError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_IMAGE_UPLOAD_ERROR);
                }
            }
        });
    }

    /**
     * Sends the event's request map as the profile update body.
     */
    @Subscribe
    public void OnProfileMobileUpdateStart(ProfileNetworkEvents.OnProfileMobileUpdateStart event) {
        JsonObject map = new JsonObject();
        // If "MobileNumber" is absent, calling toString on the null value throws. The exception is
        // reported, and the request below is still sent.
        try {
            map.addProperty("MobileNumber",event.getRequest().get("MobileNumber").toString());
        } catch (Exception e) {
            ApplicationClass.handleException(e);
        }
        // event.getRequest() is passed unchanged to modifyProfile, so the map must already contain
        // the fields the server expects.
        mProfileApi.modifyProfile("Bearer "+ApplicationClass.loginSuccess.access_token, event.getRequest()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        post(new ProfileNetworkEvents.OnProfileMobileUpdateDone(response.body()));
                    } else {
                        int code = response.code();
                        try {
                            GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                            if (genericResponse != null) {
                                post(new ProfileNetworkEvents.OnProfileMobileUpdateError(genericResponse.Message, code));
                            } else {
                                post(new ProfileNetworkEvents.OnProfileMobileUpdateError("Something went wrong", code));
                            }
                        } catch (Exception e) {
                            post(ProfileNetworkEvents.PROFILE_MOBILE_UPDATE_ERROR);
                            ApplicationClass.handleException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.e(t);
                    if (t instanceof UnknownHostException || t instanceof ConnectException) {
                        post(new ProfileNetworkEvents.OnProfileMobileUpdateError(t.getMessage(), -22));
                    } else if (t != null && t.getMessage() != null) {
                        post(new ProfileNetworkEvents.OnProfileMobileUpdateError(t.getMessage(), -1));
                    } else {
                        post(ProfileNetworkEvents.PROFILE_MOBILE_UPDATE_ERROR);
                    }
                }
            });

    }

    /**
     * After a successful delete, a refresh of the saved addresses is started before listeners are
     * told.
     */
    @Subscribe
    public void OnProfileAddressesDeleteStart(ProfileNetworkEvents.OnProfileAddressesDeleteStart event) {
        mProfileApi.deletePassengerAddress("Bearer "+ApplicationClass.loginSuccess.access_token, event.getRequest()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The refresh is triggered before the Done event is posted, the reverse of the
                    // order used after adding an address.
                    ApplicationClass.getSavedAddressesInBackground();
                    // With a Void response type, Retrofit gives a null body, so the Done event
                    // carries null.
                    post(new ProfileNetworkEvents.OnProfileAddressesDeleteDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileAddressesDeleteError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileAddressesDeleteError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.PROFILE_ADDRESSES_DELETE_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnProfileAddressesDeleteError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnProfileAddressesDeleteError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_ADDRESSES_DELETE_ERROR);
                }
            }
        });
    }

    /**
     * Geocodes a free-text address through the Google client.
     */
    @Subscribe
    public void OnGeoCodingWithAddressStart(ProfileNetworkEvents.OnGeoCodingWithAddressStart event) {
        // This call authenticates with the session's GoogleApiKey instead of a Bearer token, so
        // loginSuccess must still be set.
        mGooglePredictionsApi.getLatLongFromAddress(event.getRequest(), ApplicationClass.loginSuccess.GoogleApiKey).enqueue(new Callback<GooglePlacesGeocoding>() {
            @Override
            public void onResponse(Call<GooglePlacesGeocoding> call, Response<GooglePlacesGeocoding> response) {
                if (response.isSuccessful()) {
                    post(new ProfileNetworkEvents.OnGeoCodingWithAddressDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        // Google error bodies are parsed into the same GenericResponse type. If
                        // the JSON has no Message field, Gson leaves it null and that null is sent
                        // as the message.
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnGeocodingWithAddressError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnGeocodingWithAddressError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.GEOCODING_WITH_ADDRESS_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GooglePlacesGeocoding> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnGeocodingWithAddressError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnGeocodingWithAddressError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.GEOCODING_WITH_ADDRESS_ERROR);
                }
            }
        });
    }

    /**
     * Creates a saved address from the event's request.
     */
    @Subscribe
    public void OnProfileAddressesAddStart(ProfileNetworkEvents.OnProfileAddressesAddStart event) {
        // The request object is passed together with an explicit "application/json" content type.
        mProfileApi.addPassengerAddress("Bearer "+ApplicationClass.loginSuccess.access_token, event.getRequest(),
                                        "application/json").enqueue(new Callback<PassengerAddresses>() {
            @Override
            public void onResponse(Call<PassengerAddresses> call, Response<PassengerAddresses> response) {
                if (response.isSuccessful()) {
                    post(new ProfileNetworkEvents.OnProfileAddressesAddDone(response.body()));
                    // Here Done is posted first and the saved-address refresh is triggered after
                    // it.
                    ApplicationClass.getSavedAddressesInBackground();
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileAddressesAddError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileAddressesAddError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.PROFILE_ADDRESSES_ADD_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<PassengerAddresses> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnProfileAddressesAddError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnProfileAddressesAddError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_ADDRESSES_ADD_ERROR);
                }
            }
        });
    }

    /**
     * Geocodes a place id through the Google client, with the same key requirement as the address
     * lookup.
     */
    @Subscribe
    public void OnGeoCodingWithPlaceIdStart(ProfileNetworkEvents.OnGeoCodingWithPlaceIdStart event) {
        // The request value is sent as the place id together with the session's GoogleApiKey.
        mGooglePredictionsApi.getLatLongFromPlaceId(event.getRequest(), ApplicationClass.loginSuccess.GoogleApiKey).enqueue(new Callback<GooglePlacesGeocoding>() {
            @Override
            public void onResponse(Call<GooglePlacesGeocoding> call, Response<GooglePlacesGeocoding> response) {
                if (response.isSuccessful()) {
                    post(new ProfileNetworkEvents.OnGeoCodingWithPlaceIdDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnGeocodingWithPlaceIdError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnGeocodingWithPlaceIdError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.GEOCODING_WITH_PLACE_ID_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<GooglePlacesGeocoding> call, Throwable t) {
                // Only this failure callback is wrapped, so an exception thrown while logging or
                // posting is handed to ApplicationClass.handleException instead of escaping the
                // callback.
                try {
                    Timber.e(t);
                    if (t instanceof UnknownHostException || t instanceof ConnectException) {
                        post(new ProfileNetworkEvents.OnGeocodingWithPlaceIdError(t.getMessage(), -22));
                    } else if (t != null && t.getMessage() != null) {
                        post(new ProfileNetworkEvents.OnGeocodingWithPlaceIdError(t.getMessage(), -1));
                    } else {
                        post(ProfileNetworkEvents.GEOCODING_WITH_PLACE_ID_ERROR);
                    }
                } catch (Exception e) {
                    ApplicationClass.handleException(e);
                }
            }
        });
    }

    /**
     * Loads reports with the same error mapping as the other profile calls.
     */
    @Subscribe
    public void OnProfileReportsLoadingStart(ProfileNetworkEvents.OnProfileReportsLoadingStart event) {
        // The report query comes from the event as a Map and is passed unchanged.
        mProfileApi.getPassengerReports("Bearer "+ApplicationClass.loginSuccess.access_token,event.getRequest()).enqueue(new Callback<Reports>() {
            @Override
            public void onResponse(Call<Reports> call, Response<Reports> response) {
                if (response.isSuccessful()) {
                    // The Reports body is posted directly, without wrapping.
                    post(new ProfileNetworkEvents.OnProfileReportsLoadingDone(response.body()));
                } else {
                    int code = response.code();
                    try {
                        GenericResponse genericResponse = new Gson().fromJson(response.errorBody().string(), GenericResponse.class);
                        if (genericResponse != null) {
                            post(new ProfileNetworkEvents.OnProfileReportsLoadingError(genericResponse.Message, code));
                        } else {
                            post(new ProfileNetworkEvents.OnProfileReportsLoadingError("Something went wrong", code));
                        }
                    } catch (Exception e) {
                        post(ProfileNetworkEvents.PROFILE_REPORTS_LOADING_ERROR);
                        ApplicationClass.handleException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<Reports> call, Throwable t) {
                Timber.e(t);
                if (t instanceof UnknownHostException || t instanceof ConnectException) {
                    post(new ProfileNetworkEvents.OnProfileReportsLoadingError(t.getMessage(), -22));
                } else if (t != null && t.getMessage() != null) {
                    post(new ProfileNetworkEvents.OnProfileReportsLoadingError(t.getMessage(), -1));
                } else {
                    post(ProfileNetworkEvents.PROFILE_REPORTS_LOADING_ERROR);
                }
            }
        });
    }
}
