/*
 * Returns the music stream's current volume as a fraction of its maximum, from 0 to 1, e.g. 7 of
 * 15 gives about 0.47.
 */
package pl.renlenia.checkers.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {
    public static float getMusicVolume(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return ((float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }
}
