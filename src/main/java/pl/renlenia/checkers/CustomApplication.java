package pl.renlenia.checkers;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import library.prefs.shared.store.PreferenceStore;

/**
 * The application: readies the preference store before any screen reads a setting.
 */
public class CustomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
    }

    /**
     * Opens this app's own page in the store.
     */
    public static void openRatingPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
