/*
 * Handles the store's user-data response with the same steps as the profile handler: decode with
 * AppState.decodeResponse, parse into the UserMainTask fields, close the progress dialog, then
 * either drop the session and open login or publish the values to AppState. On success the three
 * joker counts go to the envelope labels, read back from AppState after it has been set.
 */
package app.main.network;

import android.content.Intent;

import com.torvenix.bilko.Main.MainStore;
import com.torvenix.bilko.Session.Session_Login;

import com.android.volley.Response;
import app.quiz.core.common.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreResponseListener implements Response.Listener<String> {

    public final MainStore.UserMainTask store;

    public StoreResponseListener(MainStore.UserMainTask store) {
        this.store = store;
    }

    @Override
    public void onResponse(String response) {
        String decoded = AppState.decodeResponse(response);
        System.out.println("RESPONSE: " + decoded);
        try {
            // The first bad value stops parsing, so earlier fields take new values and later ones
            // keep old ones; e.g. "joker_50":"x" makes Integer.valueOf throw, so jokerPas is
            // updated but jokerFifty and jokerCan are not.
            JSONObject object = new JSONObject(decoded);
            store.rank = Integer.valueOf(object.getString("rank"));
            store.avatar = Integer.valueOf(object.getString("avatar"));
            store.credit = Integer.valueOf(object.getString("credit"));
            store.lastAds = Long.valueOf(object.getString("lastAds"));
            store.jokerPas = Integer.valueOf(object.getString("joker_pas"));
            store.jokerFifty = Integer.valueOf(object.getString("joker_50"));
            store.jokerCan = Integer.valueOf(object.getString("joker_can"));
            store.name = object.getString("name");
            store.phone = object.getString("phone");
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        store.mainStore.progressDialog.dismiss();

        // no credit in the response: the session is cleared and the login screen opened
        if (String.valueOf(store.credit).equals("null")) {
            // This sessionStore is the one StoreRequest.getParams created when the request was
            // sent.
            store.sessionStore.clearSession();
            Intent i = new Intent(store.mainStore.getApplicationContext(), Session_Login.class);
            // CLEAR_TOP with NEW_TASK removes activities above an existing login screen, and
            // finish closes the store so back does not return to it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            store.mainStore.startActivity(i);
            store.mainStore.finish();
        } else {
            AppState.credit = store.credit;
            AppState.rank = store.rank;
            AppState.lastAds = store.lastAds;
            AppState.jokerPas = store.jokerPas;
            AppState.jokerFifty = store.jokerFifty;
            AppState.jokerCan = store.jokerCan;
            AppState.userName = store.name;
            AppState.avatar = store.avatar;
            AppState.phone = store.phone;
            // The labels read AppState, which was assigned from store just above, so they show the
            // same counts.
            store.mainStore.passEnvelopeText.setText(AppState.jokerPas + "");
            store.mainStore.fiftyEnvelopeText.setText(AppState.jokerFifty + "");
            store.mainStore.canEnvelopeText.setText(AppState.jokerCan + "");
        }
    }
}
