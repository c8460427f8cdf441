package com.torvenix.bilko.App;

import android.app.Application;

import b.x.t;

import d.a.b.n;
import d.a.b.o;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    public o request;

    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(n<T> req) {
        // Created on the first call and reused for every later request.
        if (request == null) {
            request = t.c0(getApplicationContext());
        }
        request.a(req);
    }
}
