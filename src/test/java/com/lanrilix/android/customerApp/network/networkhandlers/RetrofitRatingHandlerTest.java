/*
 * Tests the rating handler against the local BackendServer. A valid rating is stored in the
 * server's ratings list. An out-of-range rating yields an error event that carries the server's
 * 400 code and its plain-text body as the message, and nothing is stored.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents.OnRateDriverDone;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents.OnRateDriverError;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents.OnRateDriverStart;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RetrofitRatingHandlerTest extends AppTest {

    /**
     * The trip id must match one of the server's trips; otherwise the server refuses even a valid
     * number of stars.
     */
    private static Map<String, Object> rating(int stars) {
        Map<String, Object> rating = new HashMap<>();
        rating.put("TripId", "t-2");
        rating.put("Rating", stars);
        return rating;
    }

    @Test
    public void ratesTheDriverOfATrip() throws InterruptedException {
        answer(new OnRateDriverStart(rating(4)), OnRateDriverDone.class);
        assertEquals(1, backend.ratings.size());
        assertEquals(4, backend.ratings.get(0).get("Rating").getAsInt());
    }

    @Test
    public void postsTheRawErrorBody() throws InterruptedException {
        // Six stars falls outside 1 to 5, so the server answers 400 with a plain-text body.
        OnRateDriverError error = answer(new OnRateDriverStart(rating(6)), OnRateDriverError.class);
        assertEquals(400, error.getCode());
        // The body reaches the event unparsed, so a prefix check is enough. The message is also
        // passed as the assertion text, so a failure shows it.
        assertTrue(error.getErrorMessage(), error.getErrorMessage().startsWith("A rating is a whole number from 1 to 5"));
        assertTrue(backend.ratings.isEmpty());
    }
}
