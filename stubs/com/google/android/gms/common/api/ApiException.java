// Stand-in for Play services' ApiException: the failed status, its code in the message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(Status status) {
        super(status.code + ": " + (status.message == null ? "" : status.message));
    }
}
