/*
 * Dialog declaring cancel and approve containers that RematchDialog_ViewBinding fills from the
 * layout; it has no listeners or methods of its own.
 */
package pl.renlenia.checkers.widgets;

import android.app.Dialog;
import android.view.ViewGroup;

import butterknife.BindView;

import pl.renlenia.checkers.R;

public class RematchDialog extends Dialog {

    @BindView(R.id.dialog_cancel_container)
    ViewGroup cancelContainer;

    @BindView(R.id.dialog_approve_container)
    ViewGroup approveContainer;

    protected RematchDialog() {
        super(null);
    }
}
