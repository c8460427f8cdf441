/*
 * Volley error handler for the rules screen that only shows a retry toast; unlike the profile and
 * store handlers it has no dialog to close.
 */
package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainRules;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RulesErrorListener implements Response.ErrorListener {

    public final MainRules rules;

    public RulesErrorListener(MainRules rules) {
        this.rules = rules;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(rules, "Kurallar yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
