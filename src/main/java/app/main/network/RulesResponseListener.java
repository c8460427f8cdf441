package app.main.network;

import android.text.Html;
import android.util.Log;

import com.torvenix.bilko.Main.MainRules;

import com.android.volley.Response;

/**
 * Shows the rules response as formatted text: the body is logged, then rendered as HTML into
 * privacyTextView.
 */
public class RulesResponseListener implements Response.Listener<String> {

    public final MainRules rules;

    public RulesResponseListener(MainRules rules) {
        this.rules = rules;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RESPONSE", response);
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks; this overload
        // needs API level 24 or newer.
        rules.privacyTextView.setText(Html.fromHtml(response, Html.FROM_HTML_MODE_COMPACT));
    }
}
