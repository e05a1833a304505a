/*
 * Declares the passenger profile, address and report calls, which need the Authorization token,
 * and two geocoding calls that take a key query parameter instead. Relative paths resolve against
 * the base URL of the Retrofit client that created the proxy. The geocoding methods must therefore
 * come from getGoogleMapsApi, and the others from getApi.
 */
package com.lanrilix.android.customerApp.api;

import com.lanrilix.android.customerApp.models.GooglePlacesGeocoding;
import com.lanrilix.android.customerApp.models.Passenger;
import com.lanrilix.android.customerApp.models.PassengerAddresses;
import com.lanrilix.android.customerApp.models.Reports;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The backend's profile, address and report calls, and Google's geocoding calls. */
public interface ProfileApi {
    @GET("api/Passenger/Profile")
    Call<Passenger> getPassengerProfile(@Header("Authorization") String token);

    @GET("api/Passenger/Addresses")
    Call<ArrayList<PassengerAddresses>> getPassengerAddresses(@Header("Authorization") String token);

    /**
     * Multipart: the image part carries its own headers and name, while imageUrl is sent as a part
     * named ImageUrl.
     */
    @Multipart
    @POST("api/Passenger/ProfileImage")
    Call<String> updateprofileImage(@Header("Authorization") String token, @Part MultipartBody.Part image,
                                    @Part("ImageUrl") RequestBody imageUrl);

    /**
     * Gson writes the map as a JSON object, so only the keys the caller puts in are sent; for
     * example, a map with only MobileNumber sends one field.
     */
    @PUT("api/Passenger/Profile")
    Call<String> modifyProfile(@Header("Authorization") String token, @Body Map<String, Object> fields);

    /**
     * Each map entry becomes a query parameter; for example, {Id=7} requests
     * api/Passenger/Addresses?Id=7.
     */
    @DELETE("api/Passenger/Addresses")
    Call<Void> deletePassengerAddress(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @POST("api/Passenger/Addresses")
    Call<PassengerAddresses> addPassengerAddress(@Header("Authorization") String token, @Body PassengerAddresses address,
                                                 @Header("Content-Type") String contentType);

    /**
     * The From and To entries of the map become query parameters unchanged.
     */
    @GET("api/Passenger/Reports")
    Call<Reports> getPassengerReports(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    /**
     * Both geocoding methods hit the same endpoint. The map chooses the lookup, address=... or
     * place_id=..., and key is appended after it.
     */
    @GET("maps/api/geocode/json")
    Call<GooglePlacesGeocoding> getLatLongFromAddress(@QueryMap Map<String, String> query, @Query("key") String key);

    @GET("maps/api/geocode/json")
    Call<GooglePlacesGeocoding> getLatLongFromPlaceId(@QueryMap Map<String, String> query, @Query("key") String key);
}
