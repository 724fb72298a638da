/*
 * Makes pieces step and jump along rows and columns by handing StandardRules four orthogonal
 * directions, and makes every on-board square valid. Each side gets two full rows one row in from
 * its edge. isReversing is overridden so that a jump pointing back along the line of the move is
 * detected. allowBackward is off and mandatory capture is on, while flyingKings is left as
 * StandardRules sets it.
 */
package pl.renlenia.checkers.rules;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;

/**
 * Pieces move and jump along rows and columns, and every square is playable. Pieces only move
 * forward, with mandatory capture.
 */
class OrthogonalRules extends StandardRules {

    /**
     * Unit steps along the columns and rows, returned by getDirections in place of the diagonal
     * ones.
     */
    private static final Vector2[] ORTHOGONAL_DIRECTIONS = {
            new Vector2(0, -1),
            new Vector2(-1, 0),
            new Vector2(0, 1),
            new Vector2(1, 0)
    };


    OrthogonalRules(GameConfig options) {
        super(options);
        allowBackward = false;
        mandatoryCapture = true;
    }

    // A jump is reversing when it lies on the move's line but points the other way.
    @Override
    protected boolean isReversing(Move move, Vector2 jump) {
        // When the jump lies on the move's row, the signs of the x offsets are compared. Example:
        // a move from (3,2) to (4,2) gives a = -1, a jump to (2,2) gives b = 1, the signs differ,
        // and the jump counts as reversing.
        if (Float.compare(move.getPoint0().y, jump.y) == 0) {
            float a = move.getPoint0().x - move.getPoint1().x;
            float b = move.getPoint0().x - jump.x;
            if (Integer.signum((int)a) != Integer.signum((int)b)) {
                return true;
            }
        }
        // The same test along a column, comparing the y offsets when the jump shares the move's x.
        if (Float.compare(move.getPoint0().x, jump.x) == 0) {
            float a = move.getPoint0().y - move.getPoint1().y;
            float b = move.getPoint0().y - jump.y;
            if (Integer.signum((int)a) != Integer.signum((int)b)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public StandardRules copy() {
        return new OrthogonalRules(this);
    }

    @Override
    protected Vector2[]  getDirections() {
        return ORTHOGONAL_DIRECTIONS;
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        // A fills rows 1 and 2 with a pawn on every square, so each side gets twice getSize()
        // pawns; row 0 stays empty.
        for (int j = 1; j < 3; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
            }
        }

        // B fills rows size-3 and size-2, leaving the last row empty as well.
        for (int j = this.getSize() - 3; j < this.getSize() - 1; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
            }
        }

        return pawns;
    }

    @Override
    protected boolean isValidSquare(int x, int y) {
        return x >= 0 && y >= 0 && x < getSize() && y < getSize();
    }

    protected OrthogonalRules(OrthogonalRules model) {
        super(model);
    }
}
