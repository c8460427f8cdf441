package app.main.network;

import com.torvenix.bilko.Main.MainStore;

import d.a.b.p;
import d.a.b.v.h_2;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class StoreRequest extends h_2 {

    public final MainStore.UserMainTask store;

    public StoreRequest(MainStore.UserMainTask store, int method, String langUrl, p.b_2 responseListener, p.a_2 errorListener) {
        super(method, langUrl, responseListener, errorListener);
        this.store = store;
    }

    @Override
    public Map<String, String> o() {
        store.sessionStore = new SessionStore(store.mainStore.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", store.sessionStore.getUserId());
        return params;
    }
}
