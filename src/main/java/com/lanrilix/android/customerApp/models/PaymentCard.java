/*
 * Public fields carry a card between the card form and the server. Their names are the keys the
 * server stores, such as CardNumber and CardType.
 */
package com.lanrilix.android.customerApp.models;

/** A passenger's payment card as the server stores it; Id is assigned by the server. */
public class PaymentCard {
    public String Id;
    public String CardNumber;
    public String ExpiryMonth;
    public String ExpiryYear;
    public String Cvv;
    public String CardHolderName;
    /**
     * The card form test shows the stored Address as street and postal code joined by a comma, for
     * example "1 Main Street,12345".
     */
    public String Address;
    public String PostalCode;
    public boolean IsDefault;
    public String CardType;

    /**
     * Takes every field except Id, which stays null; expiry and CVV are strings, so their leading
     * zeros survive.
     */
    public PaymentCard(String cardNumber, String expiryMonth, String expiryYear, String cvv, String cardHolderName,
                       String address, String postalCode, boolean isDefault, String cardType) {
        CardNumber = cardNumber;
        ExpiryMonth = expiryMonth;
        ExpiryYear = expiryYear;
        Cvv = cvv;
        CardHolderName = cardHolderName;
        Address = address;
        PostalCode = postalCode;
        IsDefault = isDefault;
        CardType = cardType;
    }
}
