/*
 * Public fields for one saved address; the constructor fills every field except Id, which it
 * leaves null.
 */
package com.lanrilix.android.customerApp.models;

/** A saved address of the passenger: its label (Name), text, Google place id and position. */
public class PassengerAddresses {
    public String Id;
    public String Name;
    public String Address;
    public String PlaceId;
    public double Lat;
    public double Lng;

    /**
     * Stores the values as passed, with no check, so null strings and a 0,0 position are kept as
     * they are.
     */
    public PassengerAddresses(String name, String address, String placeId, double lat, double lng) {
        Name = name;
        Address = address;
        PlaceId = placeId;
        Lat = lat;
        Lng = lng;
    }
}
