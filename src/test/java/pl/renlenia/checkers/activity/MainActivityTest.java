/*
 * Starts the main menu from the launcher intent that the package manager reports, then checks that
 * each button opens its screen or acts. Play and settings start their activities, the privacy
 * policy opens an http view, rate stores key_rate and opens the store page, and quit finishes the
 * activity. The button click sound is checked against the sound setting through the shadow of the
 * activity's SoundPool.
 */
package pl.renlenia.checkers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        // The app starts as a phone starts it: the launcher intent the manifest declares.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity is built from the launch intent so that it starts as a phone would start
        // it.
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Returns the next started intent, which Robolectric removes from its queue, so each click
     * sees only the intent it caused; quit starts none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The activity's own SoundPool is read by reflection, and its shadow records which resources
     * were played.
     */
    private ShadowSoundPool clickSounds() {
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        return shadowOf(pool);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(AndroidLauncher.class.getName(), click(R.id.main_play_button).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(R.id.main_settings_button).getComponent().getClassName());

        Intent policy = click(R.id.main_privacy_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http", policy.getData().getScheme());

        // key_rate starts false, so the rate click is what sets it.
        assertFalse(Prefs.getBoolean("key_rate", false));
        Intent rate = click(R.id.main_rate_button);
        assertTrue(Prefs.getBoolean("key_rate", false));
        assertEquals("market://details?id=pl.renlenia.checkers", rate.getDataString());

        assertFalse(activity.isFinishing());
        click(R.id.main_quit_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickSoundFollowsTheSoundSetting() {
        click(R.id.main_settings_button);
        assertTrue(clickSounds().wasResourcePlayed(R.raw.button_click));

        Prefs.putBoolean(SettingsActivity.soundKey, false);
        // The played list is cleared so that only the second click, made with sound off, is
        // checked.
        clickSounds().clearPlayed();
        click(R.id.main_settings_button);
        assertFalse(clickSounds().wasResourcePlayed(R.raw.button_click));
    }
}
