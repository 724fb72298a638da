/*
 * Main menu screen whose buttons lead to the rest of the app. Play and settings start
 * AndroidLauncher and SettingsActivity with a slide from the right, quit finishes this screen,
 * rate opens the rating page and the privacy button opens a web page. Each handler plays the click
 * sound inherited from BaseSoundActivity, and every handler except play logs an analytics event
 * first.
 */
package pl.renlenia.checkers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import pl.renlenia.checkers.CustomApplication;
import pl.renlenia.checkers.R;

import com.pixplicity.easyprefs.library.Prefs;

public class MainActivity extends BaseSoundActivity {

    /**
     * Set in onCreate, which runs before any button can be clicked, so the logging handlers can
     * use it.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.main_play_button) void onPlayClick() {
        playClickSound();
        Intent intent = new Intent(this, AndroidLauncher.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
    }

    @OnClick(R.id.main_privacy_policy) void onPrivacyPolicyClick() {
        analytics.logEvent("main_policy_button_click", null);
        playClickSound();
        // ACTION_VIEW on a web address is handled by whichever browser app is installed.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://checkers-policy.example/p/blog-page.html"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.main_quit_button) void onQuitClick() {
        analytics.logEvent("main_quit_button_click", null);
        playClickSound();
        finish();
    }

    @OnClick(R.id.main_rate_button) void onRateClick() {
        analytics.logEvent("main_rate_button_click", null);
        playClickSound();
        // Setting key_rate also hides the rate option in AndroidLauncher's end-of-game dialog.
        Prefs.putBoolean("key_rate", true);
        CustomApplication.openRatingPage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.main_settings_button) void onSettingsClick() {
        analytics.logEvent("main_settings_button_click", null);
        playClickSound();
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
    }
}
