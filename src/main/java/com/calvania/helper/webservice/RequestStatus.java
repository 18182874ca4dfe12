package com.calvania.helper.webservice;

public enum RequestStatus
{
    /**
     * Request ready to sent.
     */
    READY,
    /**
     * Request sent to server via network.
     */
    SENT,
    /**
     * Response from server delivered and is successfull.
     */
    SUCCESS,
    /**
     * Response from server delivered but with error.
     */
    ERROR
}
