/*
 * Dialog holding views for a rule flag image, a country label, three rule texts, and play and
 * leave containers, all assigned by StartGameDialog_ViewBinding; no methods use them here.
 */
package pl.renlenia.checkers.widgets;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pl.renlenia.checkers.R;

public class StartGameDialog extends Dialog {

    @BindView(R.id.rule_flag)
    ImageView ruleFlag;
    @BindView(R.id.rule_country)
    TextView ruleCountry;
    @BindView(R.id.dialog_start_flying)
    TextView flyingKingText;
    @BindView(R.id.dialog_start_mandatory)
    TextView mandatoryText;
    @BindView(R.id.dialog_start_capture_backwards)
    TextView captureBackwardsText;

    @BindView(R.id.dialog_start_play_container)
    ViewGroup playContainer;
    @BindView(R.id.dialog_start_leave_container)
    ViewGroup leaveContainer;

    protected StartGameDialog() {
        super(null);
    }
}
