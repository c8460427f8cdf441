// Stand-in for Play services' Logger: writes to android.util.Log under a tag.
package com.google.android.gms.common.logging;

import android.util.Log;

public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
