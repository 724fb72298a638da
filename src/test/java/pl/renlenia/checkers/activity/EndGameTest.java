/*
 * Plays games to an end by cutting the live board down to a few pawns, then checks the end-game
 * dialog. It checks the winner or draw header, the time line, the rate option and what each button
 * does. endWith is the shared path: it sets the turn, places the pawns through
 * GameScreen.position, then draws frames until a new EndGameDialog is the latest dialog. The side
 * that is to move but has no pawn or move loses; with no pawns at all the game is a draw.
 */
package pl.renlenia.checkers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.pixplicity.easyprefs.library.Prefs;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.widgets.EndGameDialog;

@RunWith(RobolectricTestRunner.class)
public class EndGameTest {

    /**
     * Leaves only the given pawns on the live board, gives the turn to the given side and draws
     * frames until the end-game dialog shows.
     */
    private static Dialog endWith(GameScreen screen, Pawn.Type turn, Pawn... pawns) throws Exception {
        // The previous latest dialog is kept so that an earlier one, for instance from a first
        // endWith in the same test, is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        // The turn is set before position, whose controller reset is given this same model.
        screen.rules().setCurrentType(turn);
        screen.position(pawns);
        assertTrue(screen.framesUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof EndGameDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The dialog's buttons are containers, and the click goes to each one's first child.
     */
    private static void click(Dialog dialog, int containerId) {
        ((ViewGroup) dialog.findViewById(containerId)).getChildAt(0).performClick();
    }

    @Test
    public void whiteWinShowsNameAndTimeAndRateOpensTheStore() throws Exception {
        Prefs.putString(SettingsActivity.player1NameKey, "Ann");
        GameScreen screen = new GameScreen();
        // Only a PAWN_B remains and A is to move, so player 1, the white side named Ann, wins.
        Dialog dialog = endWith(screen, Pawn.Type.PAWN_A, new Pawn(2, 5, Pawn.Type.PAWN_B));
        assertEquals("Ann won!", text(dialog, R.id.dialog_header_text));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_time_text).getVisibility());
        // The time line joins the settings_time label, a space and the launcher's clock text.
        assertEquals(screen.activity.getString(R.string.settings_time) + " " + screen.text(R.id.launcher_time),
                text(dialog, R.id.dialog_time_text));

        // Rating stores key_rate as true and starts a store intent for the app's own package.
        click(dialog, R.id.dialog_rate_container);
        assertTrue(Prefs.getBoolean("key_rate", false));
        Intent store = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals("market://details?id=pl.renlenia.checkers", store.getDataString());

        // Back dismisses the dialog and finishes the activity.
        click(dialog, R.id.dialog_end_back_container);
        assertFalse(dialog.isShowing());
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void cpuWinHidesTimeAndRestartStartsANewGame() throws Exception {
        Prefs.putBoolean(SettingsActivity.cpuKey, true);
        // With key_rate already true the rate option is hidden, and a CPU win also hides the time
        // line.
        Prefs.putBoolean("key_rate", true);
        GameScreen screen = new GameScreen();
        Dialog dialog = endWith(screen, Pawn.Type.PAWN_B, new Pawn(2, 3, Pawn.Type.PAWN_A));
        assertEquals(screen.activity.getString(R.string.launcher_cpu_won, "CPU"), text(dialog, R.id.dialog_header_text));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_time_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_rate_container).getVisibility());

        // Restart dismisses the dialog and starts a fresh 24-pawn game with the clock at 00:00,
        // keeping the activity open.
        click(dialog, R.id.dialog_restart_container);
        assertFalse(dialog.isShowing());
        screen.frame();
        assertEquals(24, screen.rules().getPawns().size());
        assertEquals("00:00", screen.text(R.id.launcher_time));
        assertFalse(screen.activity.isFinishing());
    }

    @Test
    public void drawAndBlackWinBetweenPlayers() throws Exception {
        Prefs.putString(SettingsActivity.player2NameKey, "Bob");
        // With no pawns at all the header reads launcher_draw, and no time is shown.
        Dialog dialog = endWith(new GameScreen(), Pawn.Type.PAWN_B);
        assertEquals(dialog.getContext().getString(R.string.launcher_draw), text(dialog, R.id.dialog_header_text));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_time_text).getVisibility());

        // Only a PAWN_A remains and B is to move, so player 2, named Bob, wins, and the time is
        // shown.
        dialog = endWith(new GameScreen(), Pawn.Type.PAWN_B, new Pawn(2, 3, Pawn.Type.PAWN_A));
        assertEquals("Bob won!", text(dialog, R.id.dialog_header_text));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_time_text).getVisibility());
    }
}
