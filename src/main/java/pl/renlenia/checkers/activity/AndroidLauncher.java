/*
 * Hosts the libGDX checkers game inside an Android screen and links it to Android views. onCreate
 * builds a GameConfig from stored preferences, then creates the game, a count-up timer and the
 * embedded GL view, and loads a click sound. The game reports draw, turn and game-over events
 * through GameListener, and each of these is moved onto the UI thread to animate the turn icons or
 * show an end-of-game dialog. The timer and game listener are attached in onResume and detached in
 * onPause, and listener changes and restarts are posted to the libGDX render thread with
 * Gdx.app.postRunnable.
 */
package pl.renlenia.checkers.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.GdxRuntimeException;

import pl.renlenia.checkers.CheckersGame;
import pl.renlenia.checkers.CustomApplication;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.util.CountUpTimer;
import pl.renlenia.checkers.util.FullscreenController;
import pl.renlenia.checkers.util.TickTimer;
import pl.renlenia.checkers.util.TimeFormatter;
import pl.renlenia.checkers.widgets.EndGameDialog;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Opens and handles basic functionality of LibGDX game screen, including windows management and
 * game level settings from shared preferences.
 */
public class AndroidLauncher extends AndroidApplication implements CheckersGame.GameListener, TickTimer.TickListener {

    /**
     * Sound id returned by soundPool.load in onCreate and played by playClickSound; the pool is
     * released in onDestroy.
     */
    private int clickSoundId;
    private SoundPool soundPool;

    /**
     * Created in onCreate from the stored settings; its listener and restart are changed only
     * inside Gdx.app.postRunnable, so they run on the render thread.
     */
    private CheckersGame game;
    /**
     * Hides the system bars; used in onResume and whenever the end-of-game dialog is dismissed.
     */
    private FullscreenController fullscreenController;
    /**
     * Drives the time label through onTick. This activity is its listener only between onResume
     * and onPause, and it is stopped on pause and at game over.
     */
    private TickTimer gameTimer;

    // Views
    @BindView(R.id.launcher_white_player) TextView mPlayerWhite;
    /**
     * These fields are package-visible because the matching view binding class assigns them
     * directly when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.launcher_black_player) TextView mPlayerBlack;
    @BindView(R.id.launcher_player_white_container) View mPlayerWhiteContainer;
    @BindView(R.id.launcher_player_black_container) View mPlayerBlackContainer;
    @BindView(R.id.launcher_player_white_icon) View mPlayerWhiteIcon;
    @BindView(R.id.launcher_player_black_icon) View mPlayerBlackIcon;
    @BindView(R.id.launcher_time) TextView mTimeText;

    // Content frame
    @BindView(R.id.launcher_game_frame) ViewGroup mFrame;

    /**
     * Returns the music stream volume as a fraction of its maximum, the 0 to 1 level
     * SoundPool.play expects; for example, current 6 of max 15 gives 0.4.
     */
    private float getVolumeLevel() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return streamVolumeCurrent / streamVolumeMax;
    }

    /**
     * Embeds the libGDX view in mFrame, then fills the player name labels and time label from
     * preferences and places the labels for the current orientation.
     */
    private void setupGameView(AndroidApplicationConfiguration configuration,
                               GameConfig gameConfig) {
        View gameView;
        // If creating the GL view fails, a hint is shown only when the exception message mentions
        // OpenGL, and the activity is finished in every failure case.
        try {
            gameView = initializeForView(game, configuration);
            mFrame.addView(gameView);
        } catch (GdxRuntimeException e) {
            String message = e.getMessage();
            if (message != null && message.contains("OpenGL")) {
                Toast.makeText(this, "You do not have valid OpenGL 2 device, " +
                        "probably caused by ROOT...", Toast.LENGTH_LONG).show();
            }
            finish();
        }

        // When isCpuEnabled() is set, black is always labelled as the CPU; otherwise the stored
        // player 2 name is used.
        String playerBlackName = gameConfig.isCpuEnabled() ? getString(R.string.launcher_player_cpu)
                : Prefs.getString(SettingsActivity.player2NameKey, getString(R.string.launcher_player_2));
        // A stored but empty name falls back to the default label. For example, an empty player 2
        // name shows launcher_player_2.
        if (TextUtils.isEmpty(playerBlackName)) {
            playerBlackName = gameConfig.isCpuEnabled() ? getString(R.string.launcher_player_cpu)
                    : getString(R.string.launcher_player_2);
        }

        // Unlike black, white's stored name is used even in CPU mode; there the default is
        // launcher_player instead of launcher_player_1.
        String playerWhiteName = gameConfig.isCpuEnabled() ? getString(R.string.launcher_player)
                : getString(R.string.launcher_player_1);
        playerWhiteName = Prefs.getString(SettingsActivity.player1NameKey, playerWhiteName);
        if (TextUtils.isEmpty(playerWhiteName)) {
            playerWhiteName = gameConfig.isCpuEnabled() ? getString(R.string.launcher_player)
                    : getString(R.string.launcher_player_1);
        }
        mPlayerBlack.setText(playerBlackName);
        mPlayerWhite.setText(playerWhiteName);
        // The time label is shown unless the time setting is off; the setting defaults to on.
        mTimeText.setVisibility(Prefs.getBoolean(SettingsActivity.timeKey, true)
                ? View.VISIBLE : View.GONE);
        // Labels are placed here for the starting orientation, and onConfigurationChanged repeats
        // this on rotation.
        layoutPlayerLabels(getResources().getConfiguration());
    }

    /**
     * Plays only when the sound setting is on (default on), at equal left and right volume,
     * priority 1, no loop and normal rate.
     */
    private void playClickSound() {
        if (Prefs.getBoolean(SettingsActivity.soundKey, true)) {
            float volume = getVolumeLevel();
            soundPool.play(clickSoundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Called in onCreate before setContentView, because Android requires window features to be
     * requested before any content is added.
     */
    private void setupWindow() {
        // Fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns on fullscreen and clears the flag that would force the status bar to stay visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Keeps the screen on while playing this game
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * In portrait both labels are centred, with white at the bottom and black at the top. In
     * landscape white is bottom-left and black is top-right.
     */
    private void layoutPlayerLabels(Configuration configuration) {
        // New LayoutParams are built on each call, so rules from the previous orientation do not
        // carry over.
        boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        // White
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p1.addRule(isPortrait ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        p1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // Black.
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p2.addRule(isPortrait ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        p2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        // The same dimension resource gives the margin on all four sides of both labels.
        int margin = getResources().getDimensionPixelSize(R.dimen.launcher_player_margin);
        p2.setMargins(margin, margin, margin, margin);
        p1.setMargins(margin, margin, margin, margin);

        mPlayerWhiteContainer.setLayoutParams(p1);
        mPlayerBlackContainer.setLayoutParams(p2);
    }

    /**
     * Builds the end-of-game dialog. name becomes the header, an empty timeText hides the time
     * row, and won is passed on only to the analytics events of its buttons.
     */
    private void showEndGameDialog(String name, String timeText,
                                   final boolean won) {
        // Show dialog, use custom layout
        final EndGameDialog dlg = new EndGameDialog(AndroidLauncher.this);
        dlg.setEndContainerVisible(false);

        // Back and restart log their event only in CPU mode and close the dialog; Back then leaves
        // the screen through onBackPressed.
        dlg.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getBoolean(SettingsActivity.cpuKey, false)) {
                    pl.renlenia.checkers.util.Prefs.logEvent("Game Back", won);
                }
                dlg.dismiss();
                onBackPressed();
            }
        });

        dlg.setRestartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the dismiss listener set below, which hides the system
                // bars again before the game restarts.
                dlg.dismiss();
                if (Prefs.getBoolean(SettingsActivity.cpuKey, false)) {
                    pl.renlenia.checkers.util.Prefs.logEvent("Game Restart", won);
                }
                onRestartClick();
            }
        });

        // key_rate is set once the player opens the rating page from here or from the main menu;
        // after that, the rate option is hidden in later dialogs.
        if (Prefs.getBoolean("key_rate", false)) {
            dlg.setRateContainerVisible(false);
        } else {
            dlg.setRateClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playClickSound();
                    if (Prefs.getBoolean(SettingsActivity.cpuKey, false)) {
                        pl.renlenia.checkers.util.Prefs.logEvent("Game Rate", won);
                    }
                    // The rate click leaves the dialog open; it only stores the flag and opens the
                    // rating page.
                    Prefs.putBoolean("key_rate", true);
                    CustomApplication.openRatingPage(AndroidLauncher.this);
                }
            });
        }
        // Every dismissal path, including Back and Restart, ends by hiding the system bars again.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fullscreenController.hide();
            }
        });
        dlg.setHeaderText(name);
        // A draw, a CPU win or a disabled time setting all pass an empty time text, so those
        // dialogs hide the time row.
        dlg.setTimeVisible(!TextUtils.isEmpty(timeText));
        dlg.setTimeText(timeText);
        dlg.show();
    }

    @Override
    public void onDraw() {
        // runOnUiThread lets this be called from any thread while the dialog is still built on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = getString(R.string.launcher_draw);
                showEndGameDialog(msg, "", false);
            }
        });
    }

    /**
     * Shows the timer's elapsed count as formatted text; onGameOver later reads this label back to
     * put the final time in the dialog.
     */
    @Override
    public void onTick(final long elapsed) {
        // Update timer here..
        mTimeText.setText(TimeFormatter.formatTime(elapsed));
    }

    @Override
    public void onTurnChanged(final boolean isWhiteTurn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon of the player now to move fades in from alpha 0 to 1 while the other
                // fades out. For example, isWhiteTurn true fades the white icon in and the black
                // icon out.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(isWhiteTurn ? mPlayerWhiteIcon : mPlayerBlackIcon,
                        "alpha", 0f, 1f);
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(isWhiteTurn ? mPlayerBlackIcon : mPlayerWhiteIcon,
                        "alpha", 1f, 0f);
                fadeIn.start();
                fadeOut.start();
            }
        });
    }

    @Override
    public void onGameOver(final boolean win) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer is stopped first, so the time read back from mTimeText below is the
                // final one.
                gameTimer.stop();
                if (Prefs.getBoolean(SettingsActivity.cpuKey, false)) {
                    pl.renlenia.checkers.util.Prefs.logGameEnd(win);
                }
                String timeText = "";
                // With the time setting on, the text is the settings_time label, a space, then the
                // current time label.
                if (Prefs.getBoolean(SettingsActivity.timeKey, true)) {
                    timeText = getString(R.string.settings_time) + " " + mTimeText.getText().toString();
                }
                // A win value of true names the player on the white label. Otherwise, CPU mode
                // shows launcher_cpu_won with the black label and no time, and two-player mode
                // names the black player along with the time.
                if (win) {
                    showEndGameDialog(getString(R.string.launcher_player_won, mPlayerWhite.getText()),
                            timeText, win);
                } else if (Prefs.getBoolean(SettingsActivity.cpuKey, false)) {
                    showEndGameDialog(getString(R.string.launcher_cpu_won, mPlayerBlack.getText()),
                            "", win);
                } else {
                    showEndGameDialog(getString(R.string.launcher_player_won, mPlayerBlack.getText()),
                            timeText, win);
                }
            }
        });
    }

    /**
     * Bound to the back button; it goes through onBackPressed so the click sound and slide
     * animation still apply.
     */
    @OnClick(R.id.launcher_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super handles the back action, and overridePendingTransition right after it sets the
        // slide-left animation for leaving this screen.
        super.onBackPressed();
        playClickSound();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        // Places the player labels again for the new orientation while the activity stays alive.
        super.onConfigurationChanged(newConfiguration);
        layoutPlayerLabels(newConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupWindow must come before setContentView, and ButterKnife.bind must come after it so
        // the views exist when the fields are bound.
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // Build config based on current user preferences.
        GameConfig gameConfig = new GameConfig();
        // With nothing stored, the game starts in two-player mode with board type 0, difficulty 1
        // and every other option on.
        gameConfig.setCpuEnabled(Prefs.getBoolean(SettingsActivity.cpuKey, false));
        gameConfig.setPlayerWhite(Prefs.getBoolean(SettingsActivity.playerWhiteKey, true));
        gameConfig.setCaptureBackwards(Prefs.getBoolean(SettingsActivity.captureBackwardKey, true));
        gameConfig.setDifficultyLevel(Prefs.getInt(SettingsActivity.difficultLevelKey, 1));
        gameConfig.setFlyingKing(Prefs.getBoolean(SettingsActivity.flyingKingKey, true));
        gameConfig.setBoardHelp(Prefs.getBoolean(SettingsActivity.boardHelpKey, true));
        gameConfig.setBoardType(Prefs.getInt(SettingsActivity.boardRulesKey, 0));
        gameConfig.setSoundEnabled(Prefs.getBoolean(SettingsActivity.soundKey, true));
        gameConfig.setMandatoryCapture(Prefs.getBoolean(SettingsActivity.mandatoryCaptureKey, true));
        // Board types 4 and 7 accept no difficulty level above 1, so larger stored values are
        // clamped to 1.
        if ((gameConfig.getBoardType() == 4
                || gameConfig.getBoardType() == 7) && gameConfig.getDifficultyLevel() > 1) {
            gameConfig.setDifficultyLevel(1);
        }

        // Create libGDX game & its components.
        game = new CheckersGame(gameConfig);
        gameTimer = new CountUpTimer(100);
        // Whether the timer runs comes from the time setting, the same setting that hides the time
        // label.
        gameTimer.setRunning(Prefs.getBoolean(SettingsActivity.timeKey, true));
        // The start of every game is logged with its config in any mode, while end-of-game logging
        // happens only in CPU games.
        pl.renlenia.checkers.util.Prefs.logGameStart(gameConfig);

        // Create libGDX view, create and attach to UI.
        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        // Accelerometer, compass and gyroscope are disabled; the game takes touch input through
        // its controller.
        configuration.useAccelerometer = false;
        configuration.useCompass = false;
        configuration.useGyroscope = false;
        // Must follow game creation, because the GL view is built around game.
        setupGameView(configuration, gameConfig);

        // Load sound pool and click sound.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.button_click, 1);

        // Initialize screen helpers..
        fullscreenController = new FullscreenController(this, 3, 2);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; playClickSound cannot play once the pool is released.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The timer is stopped and detached here and reattached and restarted in onResume, so no
        // time counts while the screen is hidden.
        gameTimer.stop();
        gameTimer.setListener(null);
        // The game listener is cleared on the render thread, the same thread on which onResume
        // sets it.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setGameListener(null);
            }
        });
        super.onPause();
    }

    @OnClick(R.id.launcher_restart)
    void onRestartClick() {
        // Bound to the restart button and also called by the end dialog's restart action.
        playClickSound();
        // Restart game.
        gameTimer.reset();
        gameTimer.start();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.restart();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and after every onPause, reattaching what onPause detached.
        super.onResume();
        gameTimer.setListener(this);
        gameTimer.start();
        // The system bars are hidden again each time the screen returns.
        fullscreenController.hide();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.setGameListener(AndroidLauncher.this);
            }
        });
    }
}
