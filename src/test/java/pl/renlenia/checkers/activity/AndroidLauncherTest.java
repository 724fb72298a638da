/*
 * Drives the game activity through GameScreen under Robolectric and checks that stored settings
 * reach the screen: names, clock, CPU label, board type and move sound. It also checks that
 * touches on the board change the rules model and the renderer. Each test writes its settings with
 * Prefs before building a GameScreen, and a changed setting is checked on a freshly built one.
 * Looper time is advanced with idleFor, which runs the clock's posted ticks without real waiting,
 * while GameScreen.frame draws one GL frame. In these tests PAWN_B is the white side and PAWN_A
 * the black side, as the icon, CPU and end-game checks show.
 */
package pl.renlenia.checkers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.render.AlternateTileRenderer;
import pl.renlenia.checkers.render.BoardRenderer;
import pl.renlenia.checkers.render.InvertedTileRenderer;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Runs every main-looper task that falls due within the given span of virtual time, so ticks
     * posted with a delay fire at once.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsStoredNamesClockAndHidesSystemBars() {
        Prefs.putString(SettingsActivity.player1NameKey, "Ann");
        Prefs.putString(SettingsActivity.player2NameKey, "Bob");
        GameScreen screen = new GameScreen();
        assertEquals("Ann", screen.text(R.id.launcher_white_player));
        assertEquals("Bob", screen.text(R.id.launcher_black_player));
        // The clock ticks every 100 ms of the host's clock; the host adds a little to each tick.
        idleFor(65_000);
        // Because mm:ss strings have a fixed width, compareTo orders them like times: 00:58 and
        // 01:02 pass, while 00:49 fails the lower bound.
        String time = screen.text(R.id.launcher_time);
        assertTrue(time, time.matches("0[01]:\\d\\d") && time.compareTo("00:50") > 0);
        View decor = screen.activity.getWindow().getDecorView();
        // The system UI visibility is a bit mask, so each flag is tested on its own by masking and
        // comparing with zero.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // The window's own fullscreen flag is checked as well as the decor view's flags.
        assertTrue((screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void emptyNamesFallBackAndCpuLabelsBlackWithTimeOff() {
        // An empty stored name falls back to the launcher_player string, and with the CPU on, the
        // black label reads launcher_player_cpu.
        Prefs.putString(SettingsActivity.player1NameKey, "");
        Prefs.putBoolean(SettingsActivity.cpuKey, true);
        Prefs.putBoolean(SettingsActivity.timeKey, false);
        GameScreen screen = new GameScreen();
        assertEquals(screen.activity.getString(R.string.launcher_player), screen.text(R.id.launcher_white_player));
        assertEquals(screen.activity.getString(R.string.launcher_player_cpu), screen.text(R.id.launcher_black_player));
        assertEquals(View.GONE, screen.activity.findViewById(R.id.launcher_time).getVisibility());

        // With the CPU off and an empty second name, the black label falls back to
        // launcher_player_2; a new screen is built because labels are read when a screen starts.
        Prefs.putBoolean(SettingsActivity.cpuKey, false);
        Prefs.putString(SettingsActivity.player2NameKey, "");
        assertEquals(screen.activity.getString(R.string.launcher_player_2),
                new GameScreen().text(R.id.launcher_black_player));
    }

    @Test
    public void touchMovesAPawnAndTheTurnReachesTheScreen() throws Exception {
        GameScreen screen = new GameScreen();
        // The side at the bottom rows, PAWN_B, moves first, so tap(0, 5) selects one of its pawns.
        assertEquals(Pawn.Type.PAWN_B, screen.rules().getCurrentType());
        // Board help: a touch beside the pawns highlights those that can move.
        screen.tap(3, 4);
        // moveTargets is read by reflection; Vector2 equality compares coordinates, and the
        // expected list runs in ascending x along row 5.
        List<Vector2> help = ReflectionHelpers.getField(screen.renderer(), "moveTargets");
        assertEquals(Arrays.asList(new Vector2(0, 5), new Vector2(2, 5), new Vector2(4, 5), new Vector2(6, 5)), help);
        // The first tap selects the pawn and the second taps its target; after the step the turn
        // passes to PAWN_A.
        screen.tap(0, 5);
        screen.tap(1, 4);
        assertNull(screen.rules().getPawnAt(0, 5));
        assertNotNull(screen.rules().getPawnAt(1, 4));
        assertEquals(Pawn.Type.PAWN_A, screen.rules().getCurrentType());
        // The frame hands the new turn to the views, and the looper then gets time for the icon
        // fade. Because it is black's turn, the white icon ends transparent and the black one
        // opaque.
        screen.frame();
        idleFor(1000);
        assertEquals(0f, screen.activity.mPlayerWhiteIcon.getAlpha(), 0.01f);
        assertEquals(1f, screen.activity.mPlayerBlackIcon.getAlpha(), 0.01f);
    }

    @Test
    public void captureChainKeepsTheSamePawnUntilItEnds() throws Exception {
        GameScreen screen = new GameScreen();
        // B at (1,6) can capture (2,5), landing on (3,4), and then (2,3), landing on (1,2). B at
        // (6,7) is a second pawn that may not move meanwhile, and A at (7,0) keeps side A on the
        // board.
        screen.position(new Pawn(1, 6, Pawn.Type.PAWN_B), new Pawn(6, 7, Pawn.Type.PAWN_B),
                new Pawn(2, 5, Pawn.Type.PAWN_A), new Pawn(2, 3, Pawn.Type.PAWN_A), new Pawn(7, 0, Pawn.Type.PAWN_A));

        screen.tap(1, 6);
        screen.tap(3, 4);
        assertNull(screen.rules().getPawnAt(2, 5));
        assertNotNull(screen.rules().getPawnAt(3, 4));
        assertTrue(Pawn.Type.PAWN_B == screen.rules().getCurrentType());
        // Another pawn may not move in the middle of the chain.
        screen.tap(6, 7);
        screen.tap(5, 6);
        // The pawn at (6,7) is still in place, so the out-of-chain move was refused and the turn
        // is still B's.
        assertNotNull(screen.rules().getPawnAt(6, 7));
        // The chaining pawn stays selected, so a tap on the landing square alone finishes the
        // chain.
        screen.tap(1, 2);
        assertNull(screen.rules().getPawnAt(2, 3));
        assertNotNull(screen.rules().getPawnAt(1, 2));
        assertEquals(Pawn.Type.PAWN_A, screen.rules().getCurrentType());
        // The captured pawns fade out and leave the board.
        assertTrue(screen.framesUntil(() -> screen.renderer().getPawnActors().size() == 3));
    }

    @Test
    public void cpuAnswersTheMove() throws Exception {
        // With the CPU on, it plays PAWN_A, and framesUntil draws frames until it has answered and
        // the turn is back with B.
        Prefs.putBoolean(SettingsActivity.cpuKey, true);
        GameScreen screen = new GameScreen();
        screen.tap(0, 5);
        screen.tap(1, 4);
        assertEquals(Pawn.Type.PAWN_A, screen.rules().getCurrentType());
        assertTrue(screen.framesUntil(() -> screen.rules().getCurrentType() == Pawn.Type.PAWN_B));
        // The CPU's reply is recognised by exactly one PAWN_A standing on row 3 afterwards.
        int blackOnRowThree = 0;
        for (Pawn pawn : screen.rules().getPawns()) {
            if (pawn.getType() == Pawn.Type.PAWN_A && pawn.getPosition().y == 3) blackOnRowThree++;
        }
        assertEquals(1, blackOnRowThree);
    }

    @Test
    public void restartResetsBoardAndClockAndBackLeaves() {
        // The position leaves B in the middle of a two-capture chain when restart is pressed.
        GameScreen screen = new GameScreen();
        // Restart in the middle of a capture chain.
        screen.position(new Pawn(1, 6, Pawn.Type.PAWN_B), new Pawn(2, 5, Pawn.Type.PAWN_A),
                new Pawn(2, 3, Pawn.Type.PAWN_A));
        screen.tap(1, 6);
        screen.tap(3, 4);
        assertNotNull(screen.rules().getPawnAt(3, 4));
        // The clock is run past one minute so that its reset to 00:00 can be seen.
        idleFor(65_000);
        screen.click(R.id.launcher_restart);
        // The frame lets the game process the restart before the next clock tick shows the reset
        // time.
        screen.frame();
        // The clock shows its reset value on its next tick.
        idleFor(100);
        assertEquals("00:00", screen.text(R.id.launcher_time));
        assertNull(screen.rules().getPawnAt(3, 4));
        // A fresh default board holds 24 pawns, 12 a side, with B to move.
        assertEquals(24, screen.rules().getPawns().size());
        assertEquals(Pawn.Type.PAWN_B, screen.rules().getCurrentType());
        // The new game starts clean: a plain move by touch plays.
        screen.tap(2, 5);
        screen.tap(3, 4);
        assertNull(screen.rules().getPawnAt(2, 5));
        assertNotNull(screen.rules().getPawnAt(3, 4));
        assertEquals(Pawn.Type.PAWN_A, screen.rules().getCurrentType());

        // Back finishes the activity with the slide-in-from-left transition.
        screen.click(R.id.launcher_back);
        assertTrue(screen.activity.isFinishing());
        assertEquals(R.anim.slide_in_from_left, shadowOf(screen.activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void everyBoardTypeStartsAndDraws() {
        // Every board code from 0 to 11 is tried. The renderer class is chosen by code: 6 and 8
        // get their own subclasses, and every other code gets the base class.
        for (int type = 0; type < 12; type++) {
            Prefs.putInt(SettingsActivity.boardRulesKey, type);
            GameScreen screen = new GameScreen();
            BoardRenderer renderer = screen.renderer();
            assertEquals(type == 6 ? AlternateTileRenderer.class : type == 8 ? InvertedTileRenderer.class
                    : BoardRenderer.class, renderer.getClass());
            // The renderer creates one pawn actor for each pawn in the model.
            assertEquals(screen.rules().getPawns().size(), renderer.getPawnActors().size());
            // The batch's render call count shows that the frame drawn in the GameScreen
            // constructor really drew.
            SpriteBatch batch = ReflectionHelpers.getField(screen.game, "batch");
            assertTrue(batch.totalRenderCalls > 0);
        }
    }

    @Test
    public void moveSoundFollowsTheSoundSetting() {
        GameScreen screen = new GameScreen();
        screen.tap(0, 5);
        screen.tap(1, 4);
        // A move played with sound on leaves a playback at left volume 0.7; with sound off, no
        // such playback is recorded.
        assertTrue(moveSounds().contains(0.7f));

        Prefs.putBoolean(SettingsActivity.soundKey, false);
        screen = new GameScreen();
        screen.tap(0, 5);
        screen.tap(1, 4);
        assertFalse(moveSounds().contains(0.7f));
    }

    /**
     * Reaches the Android SoundPool behind Gdx.audio by reflection and collects the left volume of
     * every playback its shadow has recorded.
     */
    private static List<Float> moveSounds() {
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        List<Float> volumes = new ArrayList<>();
        for (ShadowSoundPool.Playback playback : played) {
            volumes.add(playback.leftVolume);
        }
        return volumes;
    }
}
