/*
 * Keeps the two login fields private behind getters and setters. The login form's two-way data
 * binding reads and writes them through these accessors, as BindingsTest shows.
 */
package com.lanrilix.android.customerApp.models;

/** The login form's username and password. */
public class LoginDetails {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
