/*
 * Mirrors the nesting of the geocoding reply, so a position is read as
 * results.get(i).geometry.location.lat and lng.
 */
package com.lanrilix.android.customerApp.models;

import java.util.List;

/** Google's geocoding answer: a status and the matching places with their positions. */
public class GooglePlacesGeocoding {
    /**
     * The lower-case, underscored names match the reply's keys, and status carries codes such as
     * ZERO_RESULTS.
     */
    public String status;
    public List<Result> results;

    public static class Result {
        public String formatted_address;
        public String place_id;
        public Geometry geometry;
    }

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;
    }
}
