/*
 * Keeps ModeActivity.categoryCode in step with the category spinner's selection.
 */
package app.game.listeners;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvenix.bilko.GamePool.ModeActivity;

public class ModeSpinnerListener implements MaterialSpinner.OnItemSelectedListener<String> {

    public final ModeActivity activity;

    public ModeSpinnerListener(ModeActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 3 picks categoryCodes.get(2), which matches the order CategoriesLoadTask filled the
     * list; position 0 leaves categoryCode unchanged.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        // the first item is "choose", the categories follow it
        if (position > 0) activity.categoryCode = activity.categoryCodes.get(position - 1);
    }
}
