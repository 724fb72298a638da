/*
 * Full-screen, non-cancelable dialog whose views are bound by ButterKnife after the layout is set.
 * Callers wire each clickable area by its container: each listener setter attaches one listener to
 * every direct child of that container, and the visibility setters show or fully remove the end,
 * rate and time sections.
 */
package pl.renlenia.checkers.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.renlenia.checkers.R;

public class EndGameDialog extends Dialog {

    @BindView(R.id.dialog_end_back_container)
    ViewGroup backContainer;
    @BindView(R.id.dialog_end_container)
    ViewGroup endContainer;
    @BindView(R.id.dialog_restart_container)
    ViewGroup restartContainer;
    @BindView(R.id.dialog_rate_container)
    ViewGroup rateContainer;
    @BindView(R.id.dialog_header_text)
    TextView headerText;
    @BindView(R.id.dialog_time_text)
    TextView timeText;
    @BindView(R.id.dialog_restart_text)
    TextView restartText;

    public EndGameDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        // The content view must be set before ButterKnife.bind, since binding looks the views up
        // in it; the window size is set afterwards so the dialog fills the screen.
        setContentView(R.layout.dialog_end);
        ButterKnife.bind(this);
        // With this off, the back key and taps outside do not dismiss the dialog.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only children present at the time of the call get the listener, and grandchildren are not
     * reached; a click on any of those children goes to the same listener.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        for (int i = 0; i < backContainer.getChildCount(); ++i) {
            backContainer.getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setEndContainerVisible(boolean visible) {
        // GONE removes the section from the layout, so the remaining sections close the gap,
        // unlike INVISIBLE.
        endContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    public void setRateClickListener(View.OnClickListener listener) {
        for (int i = 0; i < rateContainer.getChildCount(); ++i) {
            rateContainer.getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setRateContainerVisible(boolean visible) {
        rateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRestartClickListener(View.OnClickListener listener) {
        for (int i = 0; i < restartContainer.getChildCount(); ++i) {
            restartContainer.getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    public void setTimeVisible(boolean visible) {
        timeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
