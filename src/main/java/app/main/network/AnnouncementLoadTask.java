/*
 * Loads announcements from the MainAnnouncement screen's announcementUrl in the background and
 * fills its titles, images, descriptions and urls lists on the UI thread. Each JSON array entry
 * adds one item to every list, so index i describes one announcement. The list view receives its
 * adapter after parsing whether parsing succeeded or not.
 */
package app.main.network;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvenix.bilko.Main.MainAnnouncement;

import app.quiz.core.common.HttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementLoadTask extends AsyncTask<Void, Void, String> {

    public final MainAnnouncement announcement;

    public AnnouncementLoadTask(MainAnnouncement announcement) {
        this.announcement = announcement;
    }

    @Override
    public String doInBackground(Void... arg0) {
        String data;
        HashMap<String, String> jsonValues1 = new HashMap<>();
        try {
            HttpRequest req1 = new HttpRequest(announcement.announcementUrl);
            req1.setMethod(HttpRequest.HttpMethod.POST);
            req1.setParams(jsonValues1);
            data = req1.send();
        } catch (Exception e) {
            // A failed request's message is passed on in place of a body and then goes through the
            // parse below.
            data = e.getMessage();
        }
        return data;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            JSONArray jArray = new JSONArray(result);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data;
                json_data = jArray.getJSONObject(i);
                announcement.titles.add(json_data.getString("title"));
                announcement.images.add(json_data.getString("image"));
                // If an entry lacks a key, the lists filled before that key hold one more item
                // than the others; e.g. a missing "description" leaves titles and images longer by
                // one.
                announcement.descriptions.add(json_data.getString("description"));
                announcement.urls.add(json_data.getString("openurl"));
            }
            // Only a fully parsed response closes the loading dialog; on a parse error it stays
            // open behind the toast.
            announcement.loadingDialog.dismiss();
        } catch (JSONException e) {
            Toast.makeText(announcement, "İnternet bağlantınız çok yavaş, Uygulamamızı yeniden başlatın..", Toast.LENGTH_SHORT).show();
            System.out.println("Json Error : " + e.getLocalizedMessage());
            System.out.println("Json Code : " + result);
            e.printStackTrace();
        }
        // Placed after the catch, so the list shows whatever was added, which is nothing when the
        // first entry fails.
        announcement.listView.setAdapter(announcement.adapter);
    }
}
