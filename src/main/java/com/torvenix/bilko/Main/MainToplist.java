/*
 * Shows a ranked user list built from four parallel string lists. ToplistLoadTask is started in
 * onCreate while the loading dialog is showing. ToplistAdapter builds row i from index i of ranks,
 * userNames, credits and avatarIds. Row count follows userNames, so the other three lists must
 * hold at least as many entries.
 */
package com.torvenix.bilko.Main;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.umitcelik.bilbakalimgenelkultur.R;

import app.quiz.core.common.AppState;
import app.main.network.ToplistLoadTask;

import java.util.ArrayList;

/*
Kullanıcıların krediye göre sıralandığı liste
 */
public class MainToplist extends AppCompatActivity {

    /**
     * Avatar ids are held as text and parsed in getView, so a non-numeric entry throws
     * NumberFormatException when its row is drawn.
     */
    public ArrayList<String> avatarIds = new ArrayList<>();
    public ArrayList<String> userNames = new ArrayList<>();
    public ArrayList<String> ranks = new ArrayList<>();
    public ArrayList<String> credits = new ArrayList<>();

    public String toplistUrl = "https://quiz.example/api/" + "mainToplist.php";

    public ListView toplistView;

    /**
     * The adapter reads the outer lists on every getView call rather than copying them.
     */
    public ToplistAdapter adapter = new ToplistAdapter();

    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_toplist);

        toplistView = (ListView) findViewById(R.id.toplist_listview);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadingDialog = AppState.createLoadingDialog(this, displayMetrics);
        // Shown before loading starts; nothing in this class dismisses it.
        loadingDialog.show();

        new ToplistLoadTask(this).execute();
    }

    public void GoBack(View view){
        finish();
    }

    public class ToplistAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row without reusing convertView. Because the parent is
            // null, the layout's root layout parameters are not applied.
            View mView = getLayoutInflater().inflate(R.layout.list_toplist, null);

            ((TextView) mView.findViewById(R.id.listitem_top_rank)).setText(ranks.get(position));
            ((TextView) mView.findViewById(R.id.listitem_top_name)).setText(userNames.get(position));
            ((TextView) mView.findViewById(R.id.listitem_top_credit)).setText(credits.get(position));
            // The parsed number goes to MainProfile.setAvatar together with the row's ImageView.
            MainProfile.setAvatar(Integer.parseInt(avatarIds.get(position)), (ImageView) mView.findViewById(R.id.listitem_top_avatar));

            return mView;
        }

        @Override
        public int getCount() {
            // The row count depends on userNames alone.
            return userNames.size();
        }

        @Override
        public Object getItem(int position) {
            // This list never uses items or ids, so both methods return fixed values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
