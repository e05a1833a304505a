/*
 * Both fields are public and also have setters.
 */
package com.lanrilix.android.customerApp.models;

/** The body of an e-mail change: the passenger's id and the new address. */
public class ChangeUpdateEmail {
    public String ID;
    public String Email;

    /**
     * Each setter stores its value unchanged, null included.
     */
    public void setID(String id) {
        ID = id;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
