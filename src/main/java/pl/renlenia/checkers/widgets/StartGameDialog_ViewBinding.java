/*
 * Assigns StartGameDialog's seven view fields from the source view by id and clears them on
 * unbind. Each lookup is required: a missing id, or a view of another type, throws in the
 * constructor and names the field in the message, so a layout change must keep every id and type.
 */
package pl.renlenia.checkers.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class StartGameDialog_ViewBinding implements Unbinder {
    private StartGameDialog target;

    public StartGameDialog_ViewBinding(StartGameDialog target, View source) {
        this.target = target;

        // ruleFlag must be an ImageView and the other text fields TextViews, while the two
        // containers only need to be some ViewGroup.
        target.ruleFlag = Utils.findRequiredViewAsType(source, R.id.rule_flag, "field 'ruleFlag'", ImageView.class);
        target.ruleCountry = Utils.findRequiredViewAsType(source, R.id.rule_country, "field 'ruleCountry'", TextView.class);
        target.flyingKingText = Utils.findRequiredViewAsType(source, R.id.dialog_start_flying, "field 'flyingKingText'",
                TextView.class);
        target.mandatoryText = Utils.findRequiredViewAsType(source, R.id.dialog_start_mandatory, "field 'mandatoryText'",
                TextView.class);
        target.captureBackwardsText = Utils.findRequiredViewAsType(source, R.id.dialog_start_capture_backwards,
                "field 'captureBackwardsText'", TextView.class);
        target.playContainer = Utils.findRequiredViewAsType(source, R.id.dialog_start_play_container, "field 'playContainer'",
                ViewGroup.class);
        target.leaveContainer = Utils.findRequiredViewAsType(source, R.id.dialog_start_leave_container, "field 'leaveContainer'",
                ViewGroup.class);
    }

    @Override
    public void unbind() {
        StartGameDialog target = this.target;
        // A second call fails here, because the first set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ruleFlag = null;
        target.ruleCountry = null;
        target.flyingKingText = null;
        target.mandatoryText = null;
        target.captureBackwardsText = null;
        target.playContainer = null;
        target.leaveContainer = null;
    }
}
