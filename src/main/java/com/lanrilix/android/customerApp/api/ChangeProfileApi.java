/*
 * Declares the Retrofit calls that change the signed-in passenger's e-mail and password.
 */
package com.lanrilix.android.customerApp.api;

import com.lanrilix.android.customerApp.models.ChangePassword;
import com.lanrilix.android.customerApp.models.ChangeUpdateEmail;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's e-mail and password changes. */
public interface ChangeProfileApi {
    /**
     * passengerId fills {id}; the password change names no passenger and relies on the token
     * alone.
     */
    @PUT("api/Passenger/{id}/Email")
    Call<Void> updateCheckMail(@Header("Authorization") String token, @Path("id") String passengerId,
                               @Body ChangeUpdateEmail email);

    @PUT("api/Passenger/Password")
    Call<Void> updatePassword(@Header("Authorization") String token, @Body ChangePassword password);
}
