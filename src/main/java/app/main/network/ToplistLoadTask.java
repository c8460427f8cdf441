/*
 * Loads the top list from MainToplist.toplistUrl in the background and fills four parallel lists
 * (avatar ids, names, ranks and credits), one item per JSON entry, all kept as strings. Unlike the
 * announcement task, this one closes the loading dialog and attaches the adapter after the try, so
 * the screen is released whether parsing succeeded or not.
 */
package app.main.network;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvenix.bilko.Main.MainToplist;

import app.quiz.core.common.HttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToplistLoadTask extends AsyncTask<Void, Void, String> {

    public final MainToplist toplist;

    public ToplistLoadTask(MainToplist toplist) {
        this.toplist = toplist;
    }

    @Override
    public String doInBackground(Void... arg0) {
        String data;
        HashMap<String, String> jsonValues1 = new HashMap<>();
        try {
            HttpRequest req1 = new HttpRequest(toplist.toplistUrl);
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
                // Every value is read with getString, so numeric fields stay as text; e.g. a
                // credit of 120 is stored as "120".
                toplist.avatarIds.add(json_data.getString("avatar"));
                toplist.userNames.add(json_data.getString("name"));
                toplist.ranks.add(json_data.getString("ranktop"));
                toplist.credits.add(json_data.getString("credit"));
            }
        } catch (JSONException e) {
            // Entries parsed before the error stay in the lists and are still shown.
            Toast.makeText(toplist, "İnternet bağlantınız çok yavaş, Uygulamamızı yeniden başlatın..", Toast.LENGTH_SHORT).show();
            System.out.println("Json Error : " + e.getLocalizedMessage());
            System.out.println("Json Code : " + result);
            e.printStackTrace();
        }
        toplist.loadingDialog.dismiss();
        toplist.toplistView.setAdapter(toplist.adapter);
    }
}
