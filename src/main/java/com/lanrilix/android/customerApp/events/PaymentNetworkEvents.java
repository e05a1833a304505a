/*
 * Groups the Start, Done and Error event classes for each CardApi call: add, list, delete and make
 * default. Each Start carries what its call needs besides the token, each Done carries the call's
 * body type, and each Error carries a message and a code. The four constants are ready-made errors
 * with UNKNOWN_ERROR and NO_CODE; they are immutable, so one instance can be posted any number of
 * times.
 */
package com.lanrilix.android.customerApp.events;

import com.lanrilix.android.customerApp.models.AddCard;
import com.lanrilix.android.customerApp.models.PaymentCard;

import java.util.ArrayList;

/** Events of the payment card calls that RetrofitPaymentHandler runs. */
public class PaymentNetworkEvents extends BaseNetworkEvent {
    public static final OnAddNewCardError ADD_CARD_ERROR = new OnAddNewCardError(UNKNOWN_ERROR, NO_CODE);
    public static final OnSavedCardError SAVED_CARD_ERROR = new OnSavedCardError(UNKNOWN_ERROR, NO_CODE);
    public static final OnDeleteCardError DELETE_CARD_ERROR = new OnDeleteCardError(UNKNOWN_ERROR, NO_CODE);
    public static final OnMakeCardDefaultError MAKE_CARD_DEFAULT_ERROR = new OnMakeCardDefaultError(UNKNOWN_ERROR, NO_CODE);

    /**
     * The card becomes the body of CardApi.addNewCard, and OnAddNewCardDone carries its AddCard
     * answer.
     */
    public static class OnAddNewCardStart extends OnStart<PaymentCard> {
        public OnAddNewCardStart(PaymentCard card) {
            super(card);
        }
    }

    public static class OnAddNewCardDone extends OnDone<AddCard> {
        public OnAddNewCardDone(AddCard response) {
            super(response);
        }
    }

    public static class OnAddNewCardError extends OnFailed {
        public OnAddNewCardError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /**
     * Listing needs nothing but the token, so the request is null.
     */
    public static class OnSavedCardStart extends OnStart<Void> {
        public OnSavedCardStart() {
            super(null);
        }
    }

    /**
     * Carries the list returned by getSavedCard.
     */
    public static class OnSavedCardDone extends OnDone<ArrayList<PaymentCard>> {
        public OnSavedCardDone(ArrayList<PaymentCard> cards) {
            super(cards);
        }
    }

    public static class OnSavedCardError extends OnFailed {
        public OnSavedCardError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request is the id of the card to delete. */
    public static class OnDeleteCardStart extends OnStart<String> {
        /**
         * The id fills the {id} path segment of deleteCard.
         */
        public OnDeleteCardStart(String cardId) {
            super(cardId);
        }
    }

    /**
     * deleteCard is a Call<Void>, so the response passed here is null.
     */
    public static class OnDeleteCardDone extends OnDone<Void> {
        public OnDeleteCardDone(Void response) {
            super(response);
        }
    }

    public static class OnDeleteCardError extends OnFailed {
        public OnDeleteCardError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }

    /** The request is the id of the card to make the default one. */
    public static class OnMakeCardDefaultStart extends OnStart<String> {
        /**
         * The id fills the {id} path segment of makedefault.
         */
        public OnMakeCardDefaultStart(String cardId) {
            super(cardId);
        }
    }

    /**
     * makedefault is a Call<Void> too, so the response passed here is null.
     */
    public static class OnMakeCardDefaultDone extends OnDone<Void> {
        public OnMakeCardDefaultDone(Void response) {
            super(response);
        }
    }

    public static class OnMakeCardDefaultError extends OnFailed {
        public OnMakeCardDefaultError(String errorMessage, int code) {
            super(errorMessage, code);
        }
    }
}
