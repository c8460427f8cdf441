package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainRules;

import d.a.b.p;
import d.a.b.t;

public class RulesErrorListener implements p.a_2 {

    public final MainRules rules;

    public RulesErrorListener(MainRules rules) {
        this.rules = rules;
    }

    @Override
    public void a(t error) {
        Toast.makeText(rules, "Kurallar yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
