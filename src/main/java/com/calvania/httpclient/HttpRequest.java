/*
 * Base for HTTP requests: the constructor stores the method, URL, headers, body parameters and the
 * Type used to read the response, and each subclass's execute returns an RxJava Observable of T.
 */
package com.calvania.httpclient;

import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class HttpRequest<T> {

    protected Method method;
    protected String url;
    protected HashMap<String, Object> bodyParams;
    protected HashMap<String, String> headers;
    protected Type responseType;
    /**
     * Not set by the constructor, so it stays null until a subclass assigns it.
     */
    protected State state;

    public HttpRequest(Method method, String url, HashMap<String, String> headers,
                       HashMap<String, Object> bodyParams, Type responseType) {

        this.method = method;
        this.url = url;
        this.bodyParams = bodyParams;
        this.headers = headers;
        this.responseType = responseType;
    }

    public abstract io.reactivex.Observable<T> execute();

    public enum State {

        SENT,
        PENDING,
        ERROR,
        SUCCESS,
        CANCELED
    }

    public enum Method {

        /**
         * Each constant's value is the same as its name, the HTTP verb string.
         */
        GET("GET"), POST("POST");

        private String value;

        private Method(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
