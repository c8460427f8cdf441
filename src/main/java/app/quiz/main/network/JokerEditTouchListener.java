/*
 * Treats a finger lifted over the EditText's right-hand drawable as a tap on that icon and calls
 * MainProfile.UseJokerCode.
 */
package app.quiz.main.network;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torvenix.bilko.Main.MainProfile;

/*
Joker kodu kutusunun sonundaki simgeye dokunulunca kodu kullanır
 */
public class JokerEditTouchListener implements View.OnTouchListener {

    public final MainProfile profile;

    public JokerEditTouchListener(MainProfile profile) {
        this.profile = profile;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        // Index 2 of getCompoundDrawables is the right drawable. A touch counts when its x falls
        // inside the total right padding, which includes that drawable. Returning true consumes
        // the event.
        if (event.getAction() == MotionEvent.ACTION_UP && editText.getCompoundDrawables()[2] != null
                && event.getX() >= editText.getWidth() - editText.getTotalPaddingRight()) {
            profile.UseJokerCode(v);
            return true;
        }
        return false;
    }
}
