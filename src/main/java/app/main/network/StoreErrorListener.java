/*
 * Volley error handler for the store's user load: it closes the MainStore progress dialog first so
 * the screen is not left blocked, then shows a toast asking the user to retry.
 */
package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainStore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StoreErrorListener implements Response.ErrorListener {

    public final MainStore.UserMainTask store;

    public StoreErrorListener(MainStore.UserMainTask store) {
        this.store = store;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        store.mainStore.progressDialog.dismiss();
        Toast.makeText(store.mainStore, "Jokerlerin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
