// Stand-in for the card_form_ui library (not served here): Braintree's card types, mapped by name.
package io.github.ynagarjuna1995.card_form_ui.utils;

public enum CardType {
    VISA, MASTERCARD, DISCOVER, AMEX, DINERS_CLUB, JCB, MAESTRO, UNIONPAY, UNKNOWN, EMPTY;

    public static CardType forCardNumber(String cardNumber) {
        return from(com.braintreepayments.cardform.utils.CardType.forCardNumber(cardNumber));
    }

    public static CardType from(com.braintreepayments.cardform.utils.CardType cardType) {
        return valueOf(cardType.name());
    }
}
