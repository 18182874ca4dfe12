/*
 * Unchecked exception that carries a numeric code alongside its message and cause; only classes in
 * the same package can construct it.
 */
package com.calvania.helper.analytics.emarsys.predict;

public class Error extends RuntimeException{
    private final int code;

    Error(String message, int code, Throwable throwable) {
        super(message, throwable);
        this.code = code;
    }
}
