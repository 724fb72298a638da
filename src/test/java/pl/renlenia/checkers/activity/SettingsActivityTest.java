/*
 * Drives the settings screen: each control is stored in Prefs as soon as it changes, and a newly
 * built activity shows the stored values. It also checks that the CPU box swaps the player-two and
 * difficulty containers, and that one preset locks three rule boxes and explains the lock with a
 * toast. Back must leave with a slide, and the rules spinner must show twelve rows of names and
 * flags. reopen replaces the controller and activity fields, so later checks read the new
 * activity, whose state comes only from Prefs.
 */
package pl.renlenia.checkers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with its own freshly set-up
     * activity.
     */
    private ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    private SettingsActivity activity = controller.get();

    /**
     * Runs posted main-looper work, so listeners fired by clicks or spinner selections have stored
     * their values before the checks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private boolean checked(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private void reopen() {
        // The old activity is destroyed before a new one is built, so the shown values can only
        // come from Prefs.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void everyControlIsStoredAndShownOnReopen() {
        click(R.id.settings_player_black);
        ((TextView) activity.findViewById(R.id.settings_player_1_edit_text)).setText("Ann");
        ((TextView) activity.findViewById(R.id.settings_player_2_edit_text)).setText("Bob");
        click(R.id.settings_cpu_checkbox);
        // The difficulty is stored as the spinner position plus one: position 2 is stored as 3.
        activity.mDifficultLevelsSpinner.setSelection(2);
        idle();
        // Every rule box is clicked before the rules spinner moves, since a preset can lock boxes;
        // each box starts checked, so one click leaves it unchecked.
        int[] boxes = {R.id.settings_flying_king_checkbox, R.id.settings_capture_backwards_checkbox,
                R.id.settings_mandatory_capture_checkbox, R.id.settings_board_help_checkbox,
                R.id.settings_sound_checkbox, R.id.settings_time_checkbox};
        for (int box : boxes) {
            click(box);
        }
        // The rules spinner position is stored as it is: position 3 is stored as 3.
        activity.mRulesSpinner.setSelection(3);
        idle();

        // Choosing the black player stores playerWhiteKey as false.
        assertFalse(Prefs.getBoolean(SettingsActivity.playerWhiteKey, true));
        assertEquals("Ann", Prefs.getString(SettingsActivity.player1NameKey, ""));
        assertEquals(3, Prefs.getInt(SettingsActivity.difficultLevelKey, 0));
        assertEquals(3, Prefs.getInt(SettingsActivity.boardRulesKey, 0));
        assertFalse(Prefs.getBoolean(SettingsActivity.mandatoryCaptureKey, true));

        reopen();
        assertTrue(activity.mBlackPlayer.isChecked());
        assertEquals("Ann", activity.mPlayer1EditText.getText().toString());
        assertEquals("Bob", activity.mPlayer2EditText.getText().toString());
        assertTrue(checked(R.id.settings_cpu_checkbox));
        assertEquals(2, activity.mDifficultLevelsSpinner.getSelectedItemPosition());
        assertEquals(3, activity.mRulesSpinner.getSelectedItemPosition());
        for (int box : boxes) {
            assertFalse(checked(box));
        }
    }

    @Test
    public void cpuSwapsDifficultyAndPlayerTwoBoxes() {
        // By default player two is shown and difficulty is hidden; the CPU box swaps them, and a
        // second click swaps them back.
        assertEquals(View.VISIBLE, activity.mPlayer2Container.getVisibility());
        assertEquals(View.GONE, activity.mDifficultLevelsContainer.getVisibility());
        click(R.id.settings_cpu_checkbox);
        assertEquals(View.GONE, activity.mPlayer2Container.getVisibility());
        assertEquals(View.VISIBLE, activity.mDifficultLevelsContainer.getVisibility());
        click(R.id.settings_cpu_checkbox);
        assertEquals(View.VISIBLE, activity.mPlayer2Container.getVisibility());
    }

    @Test
    public void presetLocksRuleOptionsAndExplainsWhy() {
        // Without a preset, clicking a rule container raises no toast and leaves the box enabled.
        click(R.id.settings_flying_king_container);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(activity.mFlyingKingCheckBox.isEnabled());

        // Preset 5 disables the three rule boxes but leaves the board-help box enabled, and
        // clicking a locked container shows the rules prompt toast.
        activity.mRulesSpinner.setSelection(5);
        idle();
        assertFalse(activity.mFlyingKingCheckBox.isEnabled());
        assertFalse(activity.mCaptureBackwardsCheckBox.isEnabled());
        assertFalse(activity.mMandatoryCaptureCheckBox.isEnabled());
        assertTrue(activity.mHelpCheckBox.isEnabled());
        click(R.id.settings_capture_backward_container);
        assertEquals(activity.getString(R.string.settings_rules_prompt_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesWithTheSlide() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void rulesSpinnerShowsTwelveFlagsWithNames() {
        // The adapter must offer twelve rows whose names follow settings_rules_entries in order; a
        // null convertView makes it build a fresh row each time.
        SpinnerAdapter adapter = activity.mRulesSpinner.getAdapter();
        String[] names = activity.getResources().getStringArray(R.array.settings_rules_entries);
        assertEquals(12, adapter.getCount());
        int[] flags = {R.drawable.person, R.drawable.world, R.drawable.us, R.drawable.es, R.drawable.tr,
                R.drawable.pl, R.drawable.pt, R.drawable.can, R.drawable.sri, R.drawable.za, R.drawable.sk,
                R.drawable.th};
        for (int i = 0; i < 12; i++) {
            View row = adapter.getDropDownView(i, null, activity.mRulesSpinner);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.rule_country)).getText().toString());
            ImageView flag = row.findViewById(R.id.rule_flag);
            // The shadow reports which resource the flag drawable was created from.
            assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
    }
}
