package pl.renlenia.checkers.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import gles.StandInGL;
import pl.renlenia.checkers.CheckersGame;
import pl.renlenia.checkers.R;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.render.BoardRenderer;
import pl.renlenia.checkers.rules.BoardController;
import pl.renlenia.checkers.rules.Rules;

/**
 * Starts the game screen as Android would and does the GL thread's part: surface created and
 * changed, then one onDrawFrame a frame. Touches go in as MotionEvents on the game view.
 */
class GameScreen {

    final AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    final CheckersGame game = ReflectionHelpers.getField(activity, "game");
    private final AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
    private final GL10 gl = (GL10) StandInGL.create();

    GameScreen() {
        graphics.onSurfaceCreated(gl, null);
        graphics.setGL20((GL20) gl);
        graphics.onSurfaceChanged(gl, 1080, 1920);
        frame();
    }

    BoardController board() {
        return ReflectionHelpers.getField(game, "controller");
    }

    BoardRenderer renderer() {
        return ReflectionHelpers.getField(game, "boardRenderer");
    }

    Rules rules() {
        return board().getModel();
    }

    /**
     * Leaves only the given pawns on the live board and restarts the controller on it.
     */
    void position(Pawn... pawns) {
        rules().getPawns().clear();
        rules().getPawns().addAll(Arrays.asList(pawns));
        board().reset(rules());
        frame();
    }

    void frame() {
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws frames until the condition holds, for at most five seconds of wall clock.
     */
    boolean framesUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
            frame();
        }
        return true;
    }

    /**
     * Touches the centre of board cell (x, y), down on one frame and up on the next.
     */
    void tap(int x, int y) {
        Camera camera = ReflectionHelpers.getField(game, "camera");
        int cell = ReflectionHelpers.getField(renderer(), "cellSize");
        Vector3 point = camera.project(new Vector3((x + 0.5f) * cell, -(y + 0.5f) * cell, 0));
        View view = ((ViewGroup) activity.findViewById(R.id.launcher_game_frame)).getChildAt(0);
        float sy = Gdx.graphics.getHeight() - point.y;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, sy, 0));
        frame();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, sy, 0));
        frame();
    }

    /**
     * Clicks a bound button; the idle lets ButterKnife take clicks again afterwards.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
