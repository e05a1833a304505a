/*
 * Two public fields filled from the add-card reply, with no behaviour of their own.
 */
package com.lanrilix.android.customerApp.models;

/** The server's answer to adding a card: the new card's id, or the reason it was refused. */
public class AddCard {
    public String Id;
    public String Message;
}
