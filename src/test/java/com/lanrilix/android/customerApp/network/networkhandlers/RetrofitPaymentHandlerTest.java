/*
 * Tests RetrofitPaymentHandler through the bus against the local BackendServer, reading the
 * server's cards map directly. This shows that each request reached the server with the right
 * fields, and not only that a Done event came back. The addCard helper adds a card and clears the
 * recorded events, so a later answer call cannot return that add's Done event.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrilix.android.customerApp.AppTest;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnDeleteCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnDeleteCardStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnMakeCardDefaultDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnMakeCardDefaultStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardStart;
import com.lanrilix.android.customerApp.models.PaymentCard;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RetrofitPaymentHandlerTest extends AppTest {

    @Before
    public void registerHandler() {
        new RetrofitPaymentHandler().registerToBus();
    }

    /**
     * Every field except the number is fixed, so two calls with the same number make a duplicate
     * for the server's check. HandlerErrorConventionsTest relies on that, which is why this helper
     * is package-visible and static.
     */
    static PaymentCard card(String number) {
        return new PaymentCard(number, "12", "2030", "123", "Ada Okafor", "1 Main Street,12345", "12345", false, "Visa");
    }

    private String addCard(String number) throws InterruptedException {
        String id = answer(new OnAddNewCardStart(card(number)), OnAddNewCardDone.class).getResponse().Id;
        events.clear();
        return id;
    }

    @Test
    public void addsACard() throws InterruptedException {
        String id = answer(new OnAddNewCardStart(card("4111111111111111")), OnAddNewCardDone.class).getResponse().Id;
        // The server's map is keyed by the Id the Done event carried, so this lookup also proves
        // that the handler passed on the server's own id.
        assertEquals("4111111111111111", backend.cards.get(id).get("CardNumber").getAsString());
        assertEquals("Ada Okafor", backend.cards.get(id).get("CardHolderName").getAsString());
    }

    @Test
    public void listsTheSavedCards() throws InterruptedException {
        String id = addCard("5555555555554444");
        List<PaymentCard> cards = answer(new OnSavedCardStart(), OnSavedCardDone.class).getResponse();
        assertEquals(1, cards.size());
        assertEquals(id, cards.get(0).Id);
        assertEquals("5555555555554444", cards.get(0).CardNumber);
    }

    @Test
    public void deletesACard() throws InterruptedException {
        String id = addCard("4111111111111111");
        answer(new OnDeleteCardStart(id), OnDeleteCardDone.class);
        // The map is empty only if the delete reached the server with the right id, since the
        // server answers 404 for an unknown one.
        assertTrue(backend.cards.isEmpty());
    }

    @Test
    public void makesOneCardTheDefault() throws InterruptedException {
        String first = addCard("4111111111111111");
        String second = addCard("5555555555554444");
        answer(new OnMakeCardDefaultStart(first), OnMakeCardDefaultDone.class);
        // Without this clear, the next answer could return the first call's Done event before the
        // second request has finished.
        events.clear();
        answer(new OnMakeCardDefaultStart(second), OnMakeCardDefaultDone.class);
        // The server sets IsDefault to true on the named card and false on every other card, so
        // the second call must take the flag away from the first card.
        assertTrue(backend.cards.get(second).get("IsDefault").getAsBoolean());
        assertFalse(backend.cards.get(first).get("IsDefault").getAsBoolean());
    }
}
