/*
 * Wraps the private preferences file named "session". Every instance, whatever context opens it,
 * reads and writes the same stored user id.
 */
package app.quiz.core.common;

import android.content.Context;
import android.content.SharedPreferences;

/*
Giriş yapan kullanıcının kimliğini saklayan oturum
 */
public class SessionStore {

    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void setUserId(String userId) {
        // apply writes to disk asynchronously, but a later read in the same process already sees
        // the new value.
        preferences.edit().putString("userId", userId).apply();
    }

    public String getUserId() {
        return preferences.getString("userId", "");
    }

    public void clearSession() {
        // clear removes every key in the file, not only userId.
        preferences.edit().clear().apply();
    }
}
