/*
 * Volley string request for the store's user data that posts the signed-in user's id as UserId.
 */
package app.main.network;

import com.torvenix.bilko.Main.MainStore;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class StoreRequest extends StringRequest {

    public final MainStore.UserMainTask store;

    public StoreRequest(MainStore.UserMainTask store, int method, String langUrl, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, langUrl, responseListener, errorListener);
        this.store = store;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams while building a POST body, before any response, so
        // store.sessionStore is ready for StoreResponseListener to clear; each call makes a new
        // SessionStore.
        store.sessionStore = new SessionStore(store.mainStore.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", store.sessionStore.getUserId());
        return params;
    }
}
