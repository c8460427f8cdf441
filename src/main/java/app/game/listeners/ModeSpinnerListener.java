package app.game.listeners;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvenix.bilko.GamePool.ModeActivity;

public class ModeSpinnerListener implements MaterialSpinner.b_2<String> {

    public final ModeActivity activity;

    public ModeSpinnerListener(ModeActivity activity) {
        this.activity = activity;
    }
}
