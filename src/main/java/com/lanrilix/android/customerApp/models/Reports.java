/*
 * Holds the report's totals beside its trip list. TotalTrips and TotalFare are separate fields,
 * not computed from Trips here.
 */
package com.lanrilix.android.customerApp.models;

import java.util.ArrayList;

/** The passenger's trips in a date range, with their count and total fare. */
public class Reports {
    public int TotalTrips;
    public double TotalFare;
    public ArrayList<Trip> Trips;

    public static class Trip {
        public String Id;
        /**
         * Date is a plain String, not a parsed date.
         */
        public String Date;
        public double Fare;
    }
}
