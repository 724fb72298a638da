/*
 * Fills RematchDialog's two containers from the source view by id and nulls them on unbind; a
 * missing view makes the constructor throw.
 */
package pl.renlenia.checkers.widgets;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class RematchDialog_ViewBinding implements Unbinder {
    private RematchDialog target;

    public RematchDialog_ViewBinding(RematchDialog target, View source) {
        this.target = target;

        target.cancelContainer = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_container, "field 'cancelContainer'",
                ViewGroup.class);
        target.approveContainer =
                Utils.findRequiredViewAsType(source, R.id.dialog_approve_container, "field 'approveContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        RematchDialog target = this.target;
        // Only the first unbind succeeds; once target is set to null, any further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelContainer = null;
        target.approveContainer = null;
    }
}
