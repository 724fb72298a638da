/*
 * Connects SettingsActivity to its layout: the constructor finds each required view by id in
 * source, casts it and stores it in the activity's fields, attaches click listeners and text
 * watchers that forward to the activity's handler methods, and loads the two resource arrays. It
 * keeps its own references to every view that got a listener, together with the watcher instances,
 * so that unbind can later detach exactly those listeners. unbind clears the activity's view
 * fields and listeners and may be called only once.
 */
package pl.renlenia.checkers.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.renlenia.checkers.R;

public class SettingsActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SettingsActivity target;

    /**
     * Views that received a listener, kept only so unbind can remove it; the edit texts are paired
     * with their watcher objects because removal needs the same instance.
     */
    private View whitePlayerView;
    private View blackPlayerView;
    private View player1EditTextView;
    private TextWatcher player1TextWatcher;
    private View player2EditTextView;
    private TextWatcher player2TextWatcher;
    private View flyingKingContainerView;
    private View captureBackwardContainerView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, naming the field and method
        // from this description; castView likewise reports a view of the wrong type.
        view = Utils.findRequiredView(source, R.id.settings_player_white, "field 'mWhitePlayer' and method 'onColorClick'");
        target.mWhitePlayer = Utils.castView(view, R.id.settings_player_white, "field 'mWhitePlayer'", RadioButton.class);
        whitePlayerView = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled, so a double tap saves the colour once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The clicked view is passed on because onColorClick tells white from black by its
                // id.
                target.onColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_player_black, "field 'mBlackPlayer' and method 'onColorClick'");
        target.mBlackPlayer = Utils.castView(view, R.id.settings_player_black, "field 'mBlackPlayer'", RadioButton.class);
        blackPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onColorClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_player_1_edit_text, "field 'mPlayer1EditText' and method 'onPlayer1TextChange'");
        target.mPlayer1EditText = Utils.castView(view, R.id.settings_player_1_edit_text, "field 'mPlayer1EditText'", EditText.class);
        player1EditTextView = view;
        // Only onTextChanged forwards; it fires on every edit, including the setText calls in
        // SettingsActivity.onCreate, which therefore save again the names they just read.
        player1TextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                target.onPlayer1TextChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
        ((TextView) view).addTextChangedListener(player1TextWatcher);
        view = Utils.findRequiredView(source, R.id.settings_player_2_edit_text, "field 'mPlayer2EditText' and method 'onPlayer2TextChange'");
        target.mPlayer2EditText = Utils.castView(view, R.id.settings_player_2_edit_text, "field 'mPlayer2EditText'", EditText.class);
        player2EditTextView = view;
        player2TextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                target.onPlayer2TextChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
        ((TextView) view).addTextChangedListener(player2TextWatcher);
        // These views need no handler, so they are only looked up and typed;
        // findRequiredViewAsType combines the lookup and the cast.
        target.mDifficultLevelsContainer = Utils.findRequiredView(source, R.id.settings_difficult_levels_container, "field 'mDifficultLevelsContainer'");
        target.mPlayer2Container = Utils.findRequiredView(source, R.id.settings_player_2_container, "field 'mPlayer2Container'");
        target.mDifficultLevelsSpinner = Utils.findRequiredViewAsType(source, R.id.settings_difficult_spinner, "field 'mDifficultLevelsSpinner'", Spinner.class);
        target.mRulesSpinner = Utils.findRequiredViewAsType(source, R.id.settings_rules_spinner, "field 'mRulesSpinner'", Spinner.class);
        target.mCpuCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_cpu_checkbox, "field 'mCpuCheckBox'", CheckBox.class);
        target.mFlyingKingCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_flying_king_checkbox, "field 'mFlyingKingCheckBox'", CheckBox.class);
        target.mCaptureBackwardsCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_capture_backwards_checkbox, "field 'mCaptureBackwardsCheckBox'", CheckBox.class);
        target.mHelpCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_board_help_checkbox, "field 'mHelpCheckBox'", CheckBox.class);
        target.mSoundCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_sound_checkbox, "field 'mSoundCheckBox'", CheckBox.class);
        target.mTimeCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_time_checkbox, "field 'mTimeCheckBox'", CheckBox.class);
        target.mMandatoryCaptureCheckBox = Utils.findRequiredViewAsType(source, R.id.settings_mandatory_capture_checkbox, "field 'mMandatoryCaptureCheckBox'", CheckBox.class);
        // The row containers get a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.settings_flying_king_container, "method 'onFlyingKingContainerClick'");
        flyingKingContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onFlyingKingContainerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_capture_backward_container, "method 'onCaptureBackwardsContainerClick'");
        captureBackwardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onCaptureBackwardsContainerClick();
            }
        });

        // The arrays come from the resources of the layout's context; SettingsActivity reads them
        // right after binding to build its rule list and map difficulty levels.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDifficultLevelsArray = res.getIntArray(R.array.settings_difficult_levels);
        target.mRulesArray = res.getStringArray(R.array.settings_rules_entries);
    }

    @Override
    public void unbind()
    {
        SettingsActivity target = this.target;
        // Guards against a second call, since every reference below would already be null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWhitePlayer = null;
        target.mBlackPlayer = null;
        target.mPlayer1EditText = null;
        target.mPlayer2EditText = null;
        target.mDifficultLevelsContainer = null;
        target.mPlayer2Container = null;
        target.mDifficultLevelsSpinner = null;
        target.mRulesSpinner = null;
        target.mCpuCheckBox = null;
        target.mFlyingKingCheckBox = null;
        target.mCaptureBackwardsCheckBox = null;
        target.mHelpCheckBox = null;
        target.mSoundCheckBox = null;
        target.mTimeCheckBox = null;
        target.mMandatoryCaptureCheckBox = null;

        // Removing the listeners stops the views from holding anonymous classes that still
        // reference the activity.
        whitePlayerView.setOnClickListener(null);
        whitePlayerView = null;
        blackPlayerView.setOnClickListener(null);
        blackPlayerView = null;
        ((TextView) player1EditTextView).removeTextChangedListener(player1TextWatcher);
        player1TextWatcher = null;
        player1EditTextView = null;
        ((TextView) player2EditTextView).removeTextChangedListener(player2TextWatcher);
        player2TextWatcher = null;
        player2EditTextView = null;
        flyingKingContainerView.setOnClickListener(null);
        flyingKingContainerView = null;
        captureBackwardContainerView.setOnClickListener(null);
        captureBackwardContainerView = null;
    }
}
