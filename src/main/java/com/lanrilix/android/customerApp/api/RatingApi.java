/*
 * Declares the Retrofit call that posts a driver rating, with the rating's fields as a JSON body.
 */
package com.lanrilix.android.customerApp.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The backend's driver rating call. */
public interface RatingApi {
    @POST("api/Rating")
    Call<Void> rateDriver(@Header("Authorization") String token, @Body Map<String, Object> rating);
}
