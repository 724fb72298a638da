/*
 * Binds EndGameDialog's view fields by looking each id up in the source view, and clears them
 * again on unbind. A view that is missing from the source, or is of the wrong type, makes the
 * constructor throw, with the quoted field name in the message.
 */
package pl.renlenia.checkers.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class EndGameDialog_ViewBinding implements Unbinder {
    private EndGameDialog target;

    public EndGameDialog_ViewBinding(EndGameDialog target, View source) {
        this.target = target;

        target.backContainer = Utils.findRequiredViewAsType(source, R.id.dialog_end_back_container, "field 'backContainer'", ViewGroup.class);
        target.endContainer =
                Utils.findRequiredViewAsType(source, R.id.dialog_end_container, "field 'endContainer'", ViewGroup.class);
        target.restartContainer = Utils.findRequiredViewAsType(source, R.id.dialog_restart_container, "field 'restartContainer'",
                ViewGroup.class);
        target.rateContainer = Utils.findRequiredViewAsType(source, R.id.dialog_rate_container, "field 'rateContainer'", ViewGroup.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dialog_header_text, "field 'headerText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.dialog_time_text, "field 'timeText'", TextView.class);
        target.restartText = Utils.findRequiredViewAsType(source, R.id.dialog_restart_text, "field 'restartText'", TextView.class);
    }

    @Override
    public void unbind() {
        EndGameDialog target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, using the local copy, so the binding drops its
        // reference while the dialog's fields are nulled next.
        this.target = null;

        target.backContainer = null;
        target.endContainer = null;
        target.restartContainer = null;
        target.rateContainer = null;
        target.headerText = null;
        target.timeText = null;
        target.restartText = null;
    }
}
