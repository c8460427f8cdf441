package app.main.network;

import com.torvenix.bilko.Main.MainStore;

import d.a.b.p;
import d.a.b.t;

public class StoreErrorListener implements p.a_2 {
    public StoreErrorListener(MainStore.UserMainTask store) {
    }

    @Override
    public void a(t error) {
    }
}
