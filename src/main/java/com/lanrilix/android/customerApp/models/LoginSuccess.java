/*
 * Three public string fields; access_token keeps its lower-case underscored name, unlike the other
 * two.
 */
package com.lanrilix.android.customerApp.models;

/** What a successful login leaves: the passenger's id, the bearer token and the Google API key. */
public class LoginSuccess {
    public String PassengerId;
    public String access_token;
    public String GoogleApiKey;
}
