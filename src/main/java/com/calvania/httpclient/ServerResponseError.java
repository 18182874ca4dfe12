/*
 * Checked exception for server-reported errors; toString returns only the message, without the
 * class name.
 */
package com.calvania.httpclient;

public class ServerResponseError extends Exception {

    public ServerResponseError(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
