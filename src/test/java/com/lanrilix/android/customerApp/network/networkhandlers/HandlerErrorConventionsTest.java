/*
 * Checks which failure events the payment, profile and rating handlers post on the bus when the
 * server refuses a call, rejects the token, sends an empty or non-JSON error body, cannot be
 * reached, or sends a success body that cannot be parsed. Each check posts a start event through
 * AppTest's answer and takes back the error event of the named class. failure() first clears the
 * recorded events, so an earlier event cannot be taken for the new one. serverAnswers swaps the
 * shared backend for an HttpServer with one fixed reply on the same address, and stopServer
 * removes that server after every test.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.events.BaseNetworkEvent.OnFailed;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesDeleteError;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileAddressesDeleteStart;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileLoadingError;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents.OnProfileLoadingStart;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents.OnRateDriverError;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents.OnRateDriverStart;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** How the handlers report refusals and failures. */
public class HandlerErrorConventionsTest extends AppTest {
    /**
     * Null unless serverAnswers ran in this test, which is why stopServer checks it before
     * stopping.
     */
    private HttpServer mServer;

    @Before
    public void registerPaymentHandler() {
        // A fresh payment handler is put on the bus before each test, because most checks here
        // post payment start events.
        new RetrofitPaymentHandler().registerToBus();
    }

    @After
    public void stopServer() {
        if (mServer != null) {
            // A delay of 0 closes the listener at once, so the address is free again for the next
            // test's server.
            mServer.stop(0);
        }
    }

    /** In place of the backend, a server that gives every call this answer. */
    private void serverAnswers(int code, String body) throws IOException {
        // The shared backend must let go of the address first, because the replacement binds the
        // very same host and port and a second bind on it would fail.
        backend.stop();
        // The host and port come from api_base_url, the same string Host reads when it starts the
        // backend, so the handlers reach this server with no other change.
        URI settings = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        mServer = HttpServer.create(new InetSocketAddress(settings.getHost(), settings.getPort()), 0);
        mServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body at all, while 0 would mean a chunked
            // body of unknown length. An empty reply therefore goes out with no body instead of as
            // an empty chunked stream.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        mServer.start();
    }

    /**
     * Clearing first matters when the same event class was already recorded earlier in the test,
     * as in the card test where an add runs before the failing add.
     */
    private <T extends OnFailed> T failure(Object start, Class<T> type) throws InterruptedException {
        events.clear();
        return answer(start, type);
    }

    private static void assertFailure(String message, int code, OnFailed error) {
        assertEquals(message, error.getErrorMessage());
        assertEquals(code, error.getCode());
    }

    @Test
    public void aRefusalCarriesTheServersMessageAndCode() throws InterruptedException {
        // The first add of this number must succeed, so that the identical second add meets the
        // server's duplicate check and returns 400 with the server's Message. The delete after it
        // names an id that no address in this test has, so it gets 404 and that message.
        answer(new OnAddNewCardStart(RetrofitPaymentHandlerTest.card("4111111111111111")), PaymentNetworkEvents.OnAddNewCardDone.class);
        assertFailure("This card is already saved", 400,
                failure(new OnAddNewCardStart(RetrofitPaymentHandlerTest.card("4111111111111111")), OnAddNewCardError.class));
        assertFailure("No address with id a-9", 404, failure(new OnProfileAddressesDeleteStart(
                Collections.singletonMap("Id", "a-9")), OnProfileAddressesDeleteError.class));
    }

    @Test
    public void aWrongTokenIsRefused() throws InterruptedException {
        // The handlers send this token as a Bearer header, and the server compares it with its
        // passenger's token. Any other value is answered with 401 and this fixed message.
        ApplicationClass.loginSuccess.access_token = "tok-someone-else";
        assertFailure("Authorization has been denied for this request.", 401,
                failure(new OnProfileLoadingStart(), OnProfileLoadingError.class));
    }

    @Test
    public void anEmptyErrorBodyGivesSomethingWentWrongAndTheCode() throws Exception {
        // A 503 with no body at all gives the fallback text "Something went wrong", while the real
        // HTTP code is kept. This is checked for both the profile handler and the payment handler.
        serverAnswers(503, "");
        assertFailure("Something went wrong", 503, failure(new OnProfileLoadingStart(), OnProfileLoadingError.class));
        assertFailure("Something went wrong", 503, failure(new OnSavedCardStart(), OnSavedCardError.class));
    }

    @Test
    public void anErrorBodyThatIsNotJsonGivesTheConstantEvent() throws Exception {
        serverAnswers(502, "<html>Bad gateway</html>");
        // assertSame checks identity: when the error body is not JSON, the handlers post their
        // shared constant event instead of building a new one.
        assertSame(ProfileNetworkEvents.PROFILE_LOADING_ERROR, failure(new OnProfileLoadingStart(), OnProfileLoadingError.class));
        assertSame(PaymentNetworkEvents.SAVED_CARD_ERROR, failure(new OnSavedCardStart(), OnSavedCardError.class));
        assertSame(PaymentNetworkEvents.ADD_CARD_ERROR, failure(
                new OnAddNewCardStart(RetrofitPaymentHandlerTest.card("4111111111111111")), OnAddNewCardError.class));
    }

    @Test
    public void anUnreachableHostGivesMinus22ForTheProfileAndMinus1Elsewhere() throws InterruptedException {
        // With no server listening, the calls fail before any HTTP reply. The profile handler
        // reports -22, while the card and rating handlers report -1.
        backend.stop();
        assertEquals(-22, failure(new OnProfileLoadingStart(), OnProfileLoadingError.class).getCode());
        assertEquals(-1, failure(new OnSavedCardStart(), OnSavedCardError.class).getCode());
        assertEquals(-1, failure(new OnRateDriverStart(Collections.emptyMap()), OnRateDriverError.class).getCode());
    }

    @Test
    public void anUnreadableAnswerGivesMinus1() throws Exception {
        // A 200 whose body fails to parse is still reported as a failure event, with code -1.
        serverAnswers(200, "not json");
        assertEquals(-1, failure(new OnProfileLoadingStart(), OnProfileLoadingError.class).getCode());
    }
}
