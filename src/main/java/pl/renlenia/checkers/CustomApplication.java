package pl.renlenia.checkers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * The application: readies the preference store before any screen reads a setting.
 */
public class CustomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.initPrefs(this);
    }

    /**
     * Opens this app's own page in the store.
     */
    public static void openRatingPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
