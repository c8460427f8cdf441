/*
 * Click handler that closes the AlertDialog it was built with and does nothing else, so any button
 * wired to it acts as a plain cancel.
 */
package app.game.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.torvenix.bilko.GamePool.ModeActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final ModeActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(ModeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
