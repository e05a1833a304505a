/*
 * Start, Done and Error events for RatingApi.rateDriver, with one shared immutable error instance.
 */
package com.lanrilix.android.customerApp.events;

import java.util.Map;

/** Events of the driver rating call that RetrofitRatingHandler runs. */
public class RatingNetworkEvents extends BaseNetworkEvent {
    public static final OnRateDriverError RATE_DRIVER_ERROR = new OnRateDriverError(UNKNOWN_ERROR, NO_CODE);

    /** The request holds the rating's fields, sent as the body. */
    public static class OnRateDriverStart extends OnStart<Map<String, Object>> {
        /**
         * Gson writes the map as the JSON body, so its keys become the rating's field names.
         */
        public OnRateDriverStart(Map<String, Object> rating) {
            super(rating);
        }
    }

    /**
     * rateDriver is a Call<Void>, so the response passed here is null.
     */
    public static class OnRateDriverDone extends OnDone<Void> {
        public OnRateDriverDone(Void response) {
            super(response);
        }
    }

    public static class OnRateDriverError extends OnFailed {
        public OnRateDriverError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }
}
