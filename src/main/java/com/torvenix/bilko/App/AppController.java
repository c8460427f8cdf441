/*
 * Stores the running Application in a static field when the process starts and hands every caller
 * one shared Volley request queue through addToRequestQueue.
 */
package com.torvenix.bilko.App;

import android.app.Application;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    public RequestQueue request;

    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The queue is built on the first request and reused afterwards.
        if (request == null) {
            request = Volley.newRequestQueue(getApplicationContext());
        }
        request.add(req);
    }
}
