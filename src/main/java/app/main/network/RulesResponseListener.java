package app.main.network;

import android.text.Html;
import android.util.Log;

import com.torvenix.bilko.Main.MainRules;

import d.a.b.p;

public class RulesResponseListener implements p.b_2 {

    public final MainRules rules;

    public RulesResponseListener(MainRules rules) {
        this.rules = rules;
    }

    @Override
    public void a(Object response) {
        String responseString = (String) response;
        Log.d("RESPONSE", responseString);
        rules.privacyTextView.setText(Html.fromHtml(responseString, Html.FROM_HTML_MODE_COMPACT));
    }
}
