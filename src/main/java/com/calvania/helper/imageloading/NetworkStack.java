/*
 * Lists the two network stack choices, DEFAULT and OKHTTP.
 */
package com.calvania.helper.imageloading;

public enum NetworkStack {

    DEFAULT,

    OKHTTP
}
