/*
 * Runs the settings screen and keeps every control in step with shared preferences under the keys
 * declared here, which BaseSoundActivity also reads for sound. onCreate binds the views, fills the
 * rules spinner, restores each control from its stored value and only then attaches listeners.
 * After that, each checkbox, spinner, radio button and name field saves its new value as soon as
 * it changes. The rules spinner position decides whether the three rule checkboxes can be edited.
 */
package pl.renlenia.checkers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.RuleListAdapter;
import pl.renlenia.checkers.tags.Tag;

public class SettingsActivity extends BaseSoundActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener
{
	/**
	 * Changing one of these strings leaves values saved under the old key unread.
	 */
	public static String cpuKey = "key_cpu_on";
	public static String flyingKingKey = "key_flying_king";
	public static String captureBackwardKey = "key_capture_backward";
	public static String boardHelpKey = "key_board_help";
	public static String boardRulesKey = "key_board_rules";
	public static String playerWhiteKey = "key_player_white";
	public static String difficultLevelKey = "key_difficult_level";
	public static String player1NameKey = "key_player_1_name";
	public static String player2NameKey = "key_player_2_name";
	public static String timeKey = "key_time";
	public static String soundKey = "key_sound";
	public static String mandatoryCaptureKey = "key_mandatory_capture";

	@BindView(R.id.settings_player_white)
	RadioButton mWhitePlayer;
	@BindView(R.id.settings_player_black)
	RadioButton mBlackPlayer;
	@BindView(R.id.settings_player_1_edit_text)
	EditText mPlayer1EditText;
	@BindView(R.id.settings_player_2_edit_text)
	EditText mPlayer2EditText;
	@BindView(R.id.settings_difficult_levels_container)
	View mDifficultLevelsContainer;
	@BindView(R.id.settings_player_2_container)
	View mPlayer2Container;
	@BindView(R.id.settings_difficult_spinner)
	Spinner mDifficultLevelsSpinner;
	@BindArray(R.array.settings_difficult_levels)
	int[] mDifficultLevelsArray;
	@BindView(R.id.settings_rules_spinner)
	Spinner mRulesSpinner;
	@BindArray(R.array.settings_rules_entries)
	String[] mRulesArray;
	@BindView(R.id.settings_cpu_checkbox)
	CheckBox mCpuCheckBox;
	@BindView(R.id.settings_flying_king_checkbox)
	CheckBox mFlyingKingCheckBox;
	@BindView(R.id.settings_capture_backwards_checkbox)
	CheckBox mCaptureBackwardsCheckBox;
	@BindView(R.id.settings_mandatory_capture_checkbox)
	CheckBox mMandatoryCaptureCheckBox;
	@BindView(R.id.settings_board_help_checkbox)
	CheckBox mHelpCheckBox;
	@BindView(R.id.settings_sound_checkbox)
	CheckBox mSoundCheckBox;
	@BindView(R.id.settings_time_checkbox)
	CheckBox mTimeCheckBox;

	/**
	 * Rule sets in spinner order; an entry's index is the value saved under boardRulesKey.
	 */
	private List<Tag> rules;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		// Binding must come before the rule list is built, because it also fills mRulesArray and
		// mDifficultLevelsArray.
		ButterKnife.bind(this);

		// Anonymous ArrayList subclass whose initializer pairs each of the first twelve rule names
		// with an icon, so the rules resource needs at least twelve entries.
		rules = new ArrayList<Tag>()
		{{
				add(new Tag(mRulesArray[0], R.drawable.person));
				add(new Tag(mRulesArray[1], R.drawable.world));
				add(new Tag(mRulesArray[2], R.drawable.us));
				add(new Tag(mRulesArray[3], R.drawable.es));
				add(new Tag(mRulesArray[4], R.drawable.tr));
				add(new Tag(mRulesArray[5], R.drawable.pl));
				add(new Tag(mRulesArray[6], R.drawable.pt));
				add(new Tag(mRulesArray[7], R.drawable.can));
				add(new Tag(mRulesArray[8], R.drawable.sri));
				add(new Tag(mRulesArray[9], R.drawable.za));
				add(new Tag(mRulesArray[10], R.drawable.sk));
				add(new Tag(mRulesArray[11], R.drawable.th));
			}};

		mRulesSpinner.setAdapter(new RuleListAdapter(this, R.layout.list_item_rule, rules));

		if(Prefs.getBoolean(playerWhiteKey, true))
			mWhitePlayer.setChecked(true);
		else
			mBlackPlayer.setChecked(true);

		String player1 = Prefs.getString(player1NameKey, "");
		String player2 = Prefs.getString(player2NameKey, "");

		mPlayer1EditText.setText(player1);
		mPlayer2EditText.setText(player2);

		int difficultLevel = Prefs.getInt(difficultLevelKey, 0);

		// A level value, not a position, is stored, so binarySearch maps it back to an index; this
		// needs the array in ascending order and the stored value present in it. The false
		// argument skips the selection animation.
		mDifficultLevelsSpinner.setSelection(Arrays.binarySearch(mDifficultLevelsArray, difficultLevel),
				false);

		int rulesPosition = Prefs.getInt(boardRulesKey, 0);

		mRulesSpinner.setSelection(rulesPosition, false);

		// CPU play defaults to off, while the other flags below default to on; with CPU on, the
		// second-player row is hidden and the difficulty row is shown.
		boolean cpuOn = Prefs.getBoolean(cpuKey, false);

		mCpuCheckBox.setChecked(cpuOn);
		mPlayer2Container.setVisibility(cpuOn ? View.GONE : View.VISIBLE);
		mDifficultLevelsContainer.setVisibility(!cpuOn ? View.GONE : View.VISIBLE);

		boolean flyingKingOn = Prefs.getBoolean(flyingKingKey, true);

		mFlyingKingCheckBox.setChecked(flyingKingOn);

		boolean captureBackward = Prefs.getBoolean(captureBackwardKey, true);

		mCaptureBackwardsCheckBox.setChecked(captureBackward);

		boolean helpOn = Prefs.getBoolean(boardHelpKey, true);

		mHelpCheckBox.setChecked(helpOn);

		boolean soundOn = Prefs.getBoolean(soundKey, true);

		mSoundCheckBox.setChecked(soundOn);

		boolean timeOn = Prefs.getBoolean(timeKey, true);

		mTimeCheckBox.setChecked(timeOn);

		boolean mandatoryCaptureOn = Prefs.getBoolean(mandatoryCaptureKey, true);

		mMandatoryCaptureCheckBox.setChecked(mandatoryCaptureOn);

		// Applies the lock for the restored position; a stored position of 3, say, leaves the
		// three rule boxes disabled but still showing their saved values.
		setOptionsEnabled(rulesPosition);

		// Listeners go on last so the setChecked calls above don't run onCheckedChanged, which
		// would play clicks and rewrite each value.
		mCpuCheckBox.setOnCheckedChangeListener(this);
		mFlyingKingCheckBox.setOnCheckedChangeListener(this);
		mCaptureBackwardsCheckBox.setOnCheckedChangeListener(this);
		mHelpCheckBox.setOnCheckedChangeListener(this);
		mSoundCheckBox.setOnCheckedChangeListener(this);
		mTimeCheckBox.setOnCheckedChangeListener(this);
		mMandatoryCaptureCheckBox.setOnCheckedChangeListener(this);

		mDifficultLevelsSpinner.setOnItemSelectedListener(this);
		mRulesSpinner.setOnItemSelectedListener(this);
	}

	// The individual rule options can only be changed for the first entry of the rules list.
	private void setOptionsEnabled(int position)
	{
		// Disabling only blocks edits; stored flag values are kept, and the help, sound and time
		// boxes stay enabled.
		boolean enabled = position == 0;

		mFlyingKingCheckBox.setEnabled(enabled);
		mCaptureBackwardsCheckBox.setEnabled(enabled);
		mMandatoryCaptureCheckBox.setEnabled(enabled);
	}

	@OnTextChanged(R.id.settings_player_1_edit_text)
	void onPlayer1TextChange(CharSequence text)
	{
		// Fires on every edit, so each keystroke saves the whole current text, and an emptied
		// field stores an empty string.
		Prefs.putString(player1NameKey, text.toString());
	}

	@OnTextChanged(R.id.settings_player_2_edit_text)
	void onPlayer2TextChange(CharSequence text)
	{
		Prefs.putString(player2NameKey, text.toString());
	}

	@OnClick({R.id.settings_player_white, R.id.settings_player_black})
	void onColorClick(View view)
	{
		playClickSound();

		// Both radio buttons share this handler and the clicked id decides, so a click on black
		// stores false.
		Prefs.putBoolean(playerWhiteKey, view.getId() == R.id.settings_player_white);
	}

	@OnClick(R.id.settings_flying_king_container)
	void onFlyingKingContainerClick()
	{
		playClickSound();

		// The row stays clickable while its checkbox is disabled, and a tap then only shows a
		// toast explaining the lock.
		if(!mFlyingKingCheckBox.isEnabled())
			showRulesToast();
	}

	@OnClick(R.id.settings_capture_backward_container)
	void onCaptureBackwardsContainerClick()
	{
		playClickSound();

		if(!mCaptureBackwardsCheckBox.isEnabled())
			showRulesToast();
	}

	private void showRulesToast()
	{
		Toast.makeText(this, getString(R.string.settings_rules_prompt_toast), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
	{
		// Reads the sound flag before it is written below, so switching sound off still clicks and
		// switching it on stays silent.
		playClickSound();

		switch(compoundButton.getId())
		{
			case R.id.settings_cpu_checkbox:
			{
				Prefs.putBoolean(cpuKey, checked);

				mPlayer2Container.setVisibility(checked ? View.GONE : View.VISIBLE);
				mDifficultLevelsContainer.setVisibility(checked ? View.VISIBLE : View.GONE);

				break;
			}

			case R.id.settings_flying_king_checkbox:
			{
				Prefs.putBoolean(flyingKingKey, checked);

				break;
			}

			case R.id.settings_capture_backwards_checkbox:
			{
				Prefs.putBoolean(captureBackwardKey, checked);

				break;
			}

			case R.id.settings_mandatory_capture_checkbox:
			{
				Prefs.putBoolean(mandatoryCaptureKey, checked);

				break;
			}

			case R.id.settings_board_help_checkbox:
			{
				Prefs.putBoolean(boardHelpKey, checked);

				break;
			}

			case R.id.settings_sound_checkbox:
			{
				Prefs.putBoolean(soundKey, checked);

				break;
			}

			case R.id.settings_time_checkbox:
			{
				Prefs.putBoolean(timeKey, checked);

				break;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// super finishes the activity first; the slide transition set afterwards replaces the
		// default exit animation.
		super.onBackPressed();

		playClickSound();

		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
	{
		playClickSound();

		// The difficulty spinner saves the level value at that position, matching the lookup in
		// onCreate; any other spinner is the rules spinner, which saves the position itself and
		// re-applies the lock.
		if(adapterView.getId() == R.id.settings_difficult_spinner)
			Prefs.putInt(difficultLevelKey, mDifficultLevelsArray[position]);

		else
		{
			Prefs.putInt(boardRulesKey, position);

			setOptionsEnabled(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{
	}
}
