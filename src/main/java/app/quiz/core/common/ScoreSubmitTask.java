/*
 * Sends UserId, type and value as form fields to the update endpoint through HttpRequest, off the
 * UI thread.
 */
package app.quiz.core.common;

import android.os.AsyncTask;

import java.util.HashMap;

/*
Kullanıcının bir değerini sunucuda günceller: execute(userId, tür, değer).
Türler: 1 kredi, 2 son reklam zamanı, 3 pas, 4 %50, 5 can jokeri, 6 isim, 7 avatar
 */
public class ScoreSubmitTask extends AsyncTask<String, Void, String> {

    @Override
    public String doInBackground(String... params) {
        HashMap<String, String> values = new HashMap<>();
        // execute needs at least three arguments, in the order user id, type, value.
        values.put("UserId", params[0]);
        values.put("type", params[1]);
        values.put("value", params[2]);
        try {
            HttpRequest req = new HttpRequest("https://quiz.example/api/" + "userUpdate.php");
            req.setMethod(HttpRequest.HttpMethod.POST);
            req.setParams(values);
            return req.send();
        } catch (Exception e) {
            // Any failure is returned as the exception's message instead of being thrown, and that
            // message may be null.
            return e.getMessage();
        }
    }
}
