/*
 * Fetches the main quiz categories from the server off the UI thread and fills the ModeActivity's
 * category name and code lists on the UI thread. doInBackground posts an empty parameter map and
 * passes the raw body to onPostExecute, which parses it as a JSON array. Both lists grow one item
 * per entry, so index i of categoryNames matches index i of categoryCodes, and ModeSpinnerListener
 * relies on that.
 */
package app.game.listeners;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvenix.bilko.GamePool.ModeActivity;

import app.quiz.core.common.HttpRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesLoadTask extends AsyncTask<Void, Void, String> {

    public final ModeActivity activity;

    public CategoriesLoadTask(ModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(Void... arg0) {
        String data;
        HashMap<String, String> jsonValues1 = new HashMap<>();
        try {
            HttpRequest req1 = new HttpRequest("https://quiz-api.example/api/" + "mainCategories.php");
            req1.setMethod(HttpRequest.HttpMethod.POST);
            req1.setParams(jsonValues1);
            data = req1.send();
        } catch (Exception e) {
            // A failed request returns its exception message in place of a body, so onPostExecute
            // receives it like a response and tries to parse it.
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
                activity.categoryNames.add(json_data.getString("name"));
                // "id" is read as a string and converted, so an entry with "id":"7" adds code 7.
                activity.categoryCodes.add(Integer.valueOf(json_data.getString("id")));
            }
        } catch (JSONException e) {
            // Entries added before the failing one stay in both lists.
            Toast.makeText(activity, "categori error", Toast.LENGTH_SHORT).show();
            System.out.println("CT " + e.getLocalizedMessage());
        }
    }
}
