/*
 * Six public string fields describing the passenger, plus a copy constructor.
 */
package com.lanrilix.android.customerApp.models;

/** The signed-in passenger's profile. */
public class Passenger {
    public String Id;
    public String FirstName;
    public String LastName;
    public String Email;
    public String MobileNumber;
    public String ProfileImage;

    /**
     * Copies every field from other; strings are immutable, so later reassigning a field here
     * leaves other unchanged, and a null other throws NullPointerException.
     */
    public Passenger(Passenger other) {
        Id = other.Id;
        FirstName = other.FirstName;
        LastName = other.LastName;
        Email = other.Email;
        MobileNumber = other.MobileNumber;
        ProfileImage = other.ProfileImage;
    }
}
