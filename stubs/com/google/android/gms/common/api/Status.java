// Stand-in for Play services' Status: a code (0 success) and a message.
package com.google.android.gms.common.api;

public class Status {

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    final int code;
    final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        // Only 0 counts as success here; the real Status also counts negative codes as success.
        return code == SUCCESS;
    }
}
