package com.calvania.helper.webservice;

/**
 * Receives a web service answer on the main thread: the envelope's Data, or the message of a failed
 * call (a Status other than Success, or no connection).
 */
public interface ServiceCallback<T> {

    void onResponse(T data);

    void onErrorResponse(String message);
}
