/*
 * Gives every activity that extends it a click sound: onCreate builds a SoundPool with up to ten
 * streams and loads the click sample, playClickSound plays it at the music volume while the sound
 * preference holds true (default on), and onDestroy releases the pool.
 */
package pl.renlenia.checkers.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.util.AudioUtil;

public class BaseSoundActivity extends Activity
{
	private SoundPool soundPool;
	private int soundId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(this, R.raw.button_click, 1);
	}

	protected void playClickSound()
	{
		if(Prefs.getBoolean(SettingsActivity.soundKey, true))
		{
			float volume = AudioUtil.getMusicVolume(this);

			soundPool.play(soundId, volume, volume, 1, 0, 1f);
		}
	}

	@Override
	protected void onDestroy()
	{
		soundPool.release();

		super.onDestroy();
	}
}
