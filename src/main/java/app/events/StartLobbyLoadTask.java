/*
 * Loads the event's questions in the background and fills the start lobby's lists once the
 * response arrives. doInBackground posts the event id and returns the raw response text;
 * onPostExecute, on the UI thread, parses it as a JSON array and closes the loading dialog
 * whichever way parsing went.
 */
package app.events;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torvenix.bilko.GameEvent.StartLobby;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.quiz.core.common.HttpRequest;

public class StartLobbyLoadTask extends AsyncTask
{
    public final StartLobby lobby;

    public StartLobbyLoadTask(StartLobby lobby) {

        this.lobby = lobby;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        HashMap<String, String> parameter = new HashMap<>();

        // The event id is the only parameter the request sends.
        parameter.put("uniqid", lobby.uniqId);

        String call_url = "https://quiz-api.example/api/" + "mainEventAsks.php";

        String jsonStr;
        try{
            HttpRequest req = new HttpRequest( call_url );
            req.setMethod(HttpRequest.HttpMethod.POST);
            req.setParams(parameter);
            jsonStr = req.send();
        }catch (Exception ex){
            // On a failed request the exception message is returned in place of a body, so
            // onPostExecute receives it as if it were the reply.
            jsonStr = ex.getMessage();
        }
        return jsonStr;
    }

    @Override
    public void onPostExecute(Object o) {
        String result = (String) o;
        super.onPostExecute(result);

        System.out.println("Result:" + result);
        try{
            JSONArray getResultArray = new JSONArray(result);

            // Each element appends one value to each of the seven lists, so the lists stay
            // parallel: index i in every list belongs to question i.
            for(int i=0; i<getResultArray.length();i++){
                JSONObject val = getResultArray.getJSONObject(i);
                lobby.optionAList.add(val.getString("img"));
                lobby.optionBList.add(val.getString("ask"));
                lobby.optionCList.add(val.getString("a"));
                lobby.optionDList.add(val.getString("b"));
                lobby.answerList.add(val.getString("c"));
                lobby.imageList.add(val.getString("d"));
                lobby.askList.add(val.getString("answer"));
            }
        }catch (JSONException ex) {
            Toast.makeText(lobby, "Veriler çekilemedi, tekrar deneyin..", Toast.LENGTH_SHORT).show();
            System.out.println("Json Error : " + ex.getLocalizedMessage());
            System.out.println("Json Code : " + result);
            ex.printStackTrace();
            // No questions: the lobby is left, so no game starts without them
            lobby.onBackPressed();
        }
        // The dialog is dismissed after success and after the error path alike.
        lobby.loadingDialog.dismiss();
    }
}
