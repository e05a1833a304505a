/*
 * Maps upper-case card type constants to the display names used in the card lists.
 */
package com.lanrilix.android.customerApp.common.recyclerview;

/** Text helpers for the card lists. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The name shown for a card type constant such as VISA or DINERS_CLUB. */
    public static String getCardType(String cardType) {
        // Matching is exact and case-sensitive, so "visa" or any unlisted value yields "Unknown".
        // A null cardType throws NullPointerException, because switching on a String calls
        // hashCode.
        switch (cardType) {
            case "VISA":
                return "Visa";
            case "MASTERCARD":
                return "MasterCard";
            case "DISCOVER":
                return "Discover";
            case "AMEX":
                return "American Express";
            case "DINERS_CLUB":
                return "Diners Club";
            case "JCB":
                return "JCB";
            case "MAESTRO":
                return "Maestro";
            case "UNIONPAY":
                return "UnionPay";
            default:
                return "Unknown";
        }
    }
}
