/*
 * Starts BackendServer at the host and port named by api_base_url and signs its passenger in as a
 * login would. It copies the passenger's id, token and Google key into a LoginSuccess stored in
 * ApplicationClass.loginSuccess, and writes the user name, password and e-mail into
 * SharedPrefUtils. The caller owns the returned server and must stop it.
 */
package com.lanrilix.android.customerApp;

import android.content.Context;

import com.lanrilix.android.customerApp.models.LoginSuccess;
import com.lanrilix.android.customerApp.utils.SharedPrefUtils;

import java.io.IOException;
import java.net.URI;

import standin.BackendServer;

/**
 * The host's part of a run: the backend stand-in listening where the app's settings point, and its
 * passenger signed in as the app's login leaves it.
 */
public final class Host {

    private Host() {
    }

    public static BackendServer startBackendAndSignIn(Context context) throws IOException {
        URI settings = URI.create(context.getString(R.string.api_base_url));
        BackendServer backend = new BackendServer(settings.getHost(), settings.getPort());
        LoginSuccess login = new LoginSuccess();
        login.PassengerId = backend.passenger.get("Id").getAsString();
        // The handlers send this token as a Bearer header, and the server refuses any other value
        // with 401.
        login.access_token = backend.passenger.get("Token").getAsString();
        // The server answers geocoding with REQUEST_DENIED unless the key sent matches this one.
        login.GoogleApiKey = backend.passenger.get("GoogleApiKey").getAsString();
        ApplicationClass.loginSuccess = login;
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(context);
        prefs.setValue("username", backend.passenger.get("UserName").getAsString());
        prefs.setValue("password", backend.passenger.get("Password").getAsString());
        prefs.setValue("email", backend.passenger.get("Email").getAsString());
        return backend;
    }
}
