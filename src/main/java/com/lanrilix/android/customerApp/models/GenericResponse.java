/*
 * Holds one public string field and no behaviour of its own.
 */
package com.lanrilix.android.customerApp.models;

/** The server's answer to a failed call: a message to show. */
public class GenericResponse {
    public String Message;
}
