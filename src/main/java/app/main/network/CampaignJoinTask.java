/*
 * Posts a campaign join request to the given URL in the background and acts on each entry of the
 * returned JSON array on the UI thread. The "result" field picks the outcome: 1 reports the user
 * already joined, 2 that the campaign no longer takes entries, and 0 grants a joker through
 * MainProfile.giveJoker. Any other value is ignored, and entries are handled one by one, so
 * several entries can give several toasts or grants.
 */
package app.main.network;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvenix.bilko.Main.MainProfile;

import app.quiz.core.common.HttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignJoinTask extends AsyncTask<Void, Void, String> {

    public final MainProfile profile;
    public final String url;

    public CampaignJoinTask(MainProfile profile, String url) {
        this.profile = profile;
        this.url = url;
    }

    @Override
    public String doInBackground(Void... arg0) {
        String data;
        HashMap<String, String> jsonValues1 = new HashMap<>();
        try {
            HttpRequest req1 = new HttpRequest(url);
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
                int finalResult = json_data.getInt("result");
                if (finalResult == 1)
                    Toast.makeText(profile, "Zaten Katılmışsın!", Toast.LENGTH_SHORT).show();
                else if (finalResult == 2)
                    Toast.makeText(profile, "Bu kampanyaya artık katılım sağlanmamaktadır!", Toast.LENGTH_SHORT).show();
                else if (finalResult == 0) {
                    // The grant reads "reward" as the joker id and "type" as the count; e.g.
                    // result 0, code "X", reward 2, type 1 calls giveJoker(2, "X", 1).
                    String publicKey = json_data.getString("code");
                    int jokerId = json_data.getInt("reward");
                    int jokerCount = json_data.getInt("type");
                    profile.giveJoker(jokerId, publicKey, jokerCount);
                }
            }
        } catch (JSONException e) {
            // A missing key or a non-JSON body lands here, and grants from earlier entries have
            // already been made.
            Toast.makeText(profile, "İşlem gerçekleştirilemedi, daha sonra tekrar dene..", Toast.LENGTH_SHORT).show();
            System.out.println("Json Error : " + e.getLocalizedMessage());
            System.out.println("Json Code : " + result);
            e.printStackTrace();
        }
    }
}
