package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainStore;

import d.a.b.p;
import d.a.b.t;

public class StoreErrorListener implements p.a_2 {

    public final MainStore.UserMainTask store;

    public StoreErrorListener(MainStore.UserMainTask store) {
        this.store = store;
    }

    @Override
    public void a(t error) {
        store.mainStore.progressDialog.dismiss();
        Toast.makeText(store.mainStore, "Jokerlerin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
