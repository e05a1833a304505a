/*
 * Five public fields that the signup layout's two-way binding writes as the user types.
 */
package com.lanrilix.android.customerApp.models;

/** The sign-up form's fields. */
public class Registration {
    public String FirstName;
    public String LastName;
    public String Email;
    public String Mobile;
    public String Password;
}
