/*
 * Confirms the category dialog, accepting only a real category pick; it then closes the dialog,
 * shows the activity's loading dialog and starts loading questions.
 */
package app.game.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvenix.bilko.GamePool.ModeActivity;

public class CategoryConfirmListener implements View.OnClickListener {

    public final ModeActivity activity;
    public final MaterialSpinner spinner;
    public final AlertDialog dialog;

    public CategoryConfirmListener(ModeActivity activity, MaterialSpinner spinner, AlertDialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is the spinner's prompt entry, so only index 1 and up pass; otherwise the dialog
        // stays open and a toast asks for a category.
        if (spinner.getSelectedIndex() != 0) {
            dialog.dismiss();
            activity.loadingDialog.show();
            activity.loadQuestions();
        } else
            Toast.makeText(activity.getApplicationContext(), "Lütfen Ders Kategorisini Seçiniz.", Toast.LENGTH_SHORT).show();
    }
}
