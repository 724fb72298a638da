/*
 * Board sizing in a reference space whose shorter side is 1080 units.
 */
package pl.renlenia.checkers.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;

public class ScreenLayout {
    /**
     * x is 540, half the reference width; y is half the board in whole cells, negated, with
     * integer division, so size 8 in portrait (cell 135) gives -540 and size 9 uses 4 cells.
     */
    public static Vector2 computeOffset(Input.Orientation orientation, int boardSize) {
        Vector2 size = getReferenceSize(orientation);
        int cellSize = getCellSize(size, boardSize);

        return new Vector2(540f, -boardSize / 2 * cellSize);
    }

    /**
     * The longer side is scaled by the screen's aspect ratio, e.g. a 720x1280 portrait screen
     * gives 1080x1920.
     */
    public static Vector2 getReferenceSize(Input.Orientation orientation) {
        int referenceSize = 1080;
        int boardWidth = 0;
        int boardHeight = 0;

        switch (orientation) {
            case Portrait:
                boardWidth = referenceSize;
                boardHeight = (int) (referenceSize * ((float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth()));
                break;
            case Landscape:
                boardWidth = (int) (referenceSize * ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight()));
                boardHeight = referenceSize;
                break;
        }

        return new Vector2(boardWidth, boardHeight);
    }

    /**
     * Divides the shorter side by the board size and truncates; a square viewport uses the width.
     */
    public static int getCellSize(Vector2 viewport, int boardSize) {
        if (viewport.x > viewport.y) {
            //landscape
            return (int) (viewport.y / boardSize);
        } else {
            return (int) (viewport.x / boardSize);
        }
    }
}
