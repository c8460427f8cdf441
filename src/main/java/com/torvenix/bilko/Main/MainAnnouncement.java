/*
 * Shows a list of announcements fetched from the server, lets a row tap open its link, and offers
 * a button that opens the rules screen. The four public lists are filled elsewhere, by the load
 * task that receives this activity, and AnnouncementAdapter reads them by row position. The
 * loading dialog is shown before the task starts, and nothing here dismisses it. The click
 * listener and the adapter both index the same lists, so they must stay aligned.
 */
package com.torvenix.bilko.Main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.umitcelik.bilbakalimgenelkultur.R;

import com.squareup.picasso.Picasso;

import app.quiz.core.common.AppState;
import app.main.network.AnnouncementLoadTask;

import java.util.ArrayList;

public class MainAnnouncement extends AppCompatActivity {

    /**
     * Parallel lists: index i of each one describes the same row. getCount reads only titles, so
     * titles sets the row count, and the other lists need an entry at every title index.
     */
    public ArrayList<String> titles;
    public ArrayList<String> images;
    public ArrayList<String> descriptions;
    public ArrayList<String> urls;

    /**
     * Assigned before the load task is started, so it is already set when the task runs with this
     * activity.
     */
    public String announcementUrl;

    public ListView listView;

    public AnnouncementAdapter adapter;

    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_announcement);

        titles = new ArrayList<String>();
        images = new ArrayList<String>();
        descriptions = new ArrayList<String>();
        urls = new ArrayList<String>();

        //set the progress dialog
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen metrics are read first because the dialog factory takes them as an argument.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadingDialog = AppState.createLoadingDialog(this, displayMetrics);
        loadingDialog.show();

        listView = (ListView) findViewById(R.id.announcement_listview);
        adapter = new AnnouncementAdapter();

        announcementUrl = "https://quiz.example/api/" + "mainAnnouncement.php";
        // The task receives the activity itself, which gives it access to the public lists, the
        // list view and the adapter.
        new AnnouncementLoadTask(this).execute();

        //set listview click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = urls.get(position);
                // An empty string marks a row with no link, and tapping it does nothing; any other
                // value is parsed as a URI and handed to whatever app handles ACTION_VIEW.
                if (!url.equals("")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(myIntent);
                }
            }
        });

        LinearLayout kurallar_buton = (LinearLayout) findViewById(R.id.kurallar_buton);
        kurallar_buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Intent = new Intent(getApplicationContext(), MainRules.class);
                startActivity(Intent);
            }
        });
    }

    /**
     * Public with a single View parameter, the signature Android requires for an onClick handler
     * named in layout XML; it behaves the same as the back key.
     */
    public void GoBack(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    public class AnnouncementAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView; with a null parent, the
            // root layout params from the row XML are not applied.
            View mView = getLayoutInflater().inflate(R.layout.list_announcement, null);

            TextView title = mView.findViewById(R.id.listitem_ann_title);
            TextView description = mView.findViewById(R.id.listitem_ann_desc);
            ImageView image = mView.findViewById(R.id.listitem_ann_image);

            // If any list is shorter than titles, the failing get is caught, a toast shows the
            // message, and the row is still returned with whatever was set before the failure.
            try {
                title.setText(titles.get(position));
                description.setText(descriptions.get(position));
                // The images list holds only file names, which are appended to the fixed image
                // folder path.
                String url = "https://quiz.example/assets/img/announcement/" + images.get(position);
                // Picasso loads asynchronously into the ImageView, and the null callback means no
                // success or failure is reported back.
                Picasso.with(getApplicationContext()).load(url).into(image, null);
            } catch (Exception e) {
                Toast.makeText(MainAnnouncement.this, "Bir Sorun var." + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            return mView;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        /**
         * Returning null and 0 is enough here because the click listener works from the position
         * alone.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
