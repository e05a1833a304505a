/*
 * Declares the Retrofit calls for the passenger's payment cards; each takes the Authorization
 * header value as its first argument.
 */
package com.lanrilix.android.customerApp.api;

import com.lanrilix.android.customerApp.models.AddCard;
import com.lanrilix.android.customerApp.models.PaymentCard;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's payment card calls. */
public interface CardApi {
    /**
     * Content-Type is passed per call as a header argument, and the Gson converter writes the card
     * as the JSON body.
     */
    @POST("api/Cards")
    Call<AddCard> addNewCard(@Header("Authorization") String token, @Header("Content-Type") String contentType,
                             @Body PaymentCard card);

    @GET("api/Cards")
    Call<ArrayList<PaymentCard>> getSavedCard(@Header("Authorization") String token, @Header("Content-Type") String contentType);

    /**
     * cardId fills the {id} path segment, and Call<Void> means any response body is discarded.
     */
    @DELETE("api/Cards/{id}")
    Call<Void> deleteCard(@Header("Authorization") String token, @Path("id") String cardId);

    @PUT("api/Cards/{id}/Default")
    Call<Void> makedefault(@Header("Authorization") String token, @Path("id") String cardId);
}
