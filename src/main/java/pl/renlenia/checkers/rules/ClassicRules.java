/*
 * Sets up an 8x8 game with forward-only men, flying kings and mandatory capture, on squares where
 * x and y have the same parity. Each side fills three rows at its own edge, and copy uses a
 * private constructor so the copy keeps this rule set.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

/**
 * 8x8 board where pieces only move forward, with flying kings and mandatory capture.
 */
class ClassicRules extends StandardRules {

    ClassicRules(GameConfig options) {
        super(options);
        allowBackward = false;
        flyingKings = true;
        mandatoryCapture = true;
    }

    @Override
    public StandardRules copy() {
        return new ClassicRules(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                // (i ^ j) % 2 == 0 holds when i and j share parity. Row 0 gets x = 0, 2, 4 and 6,
                // so each row holds 4 pawns and each side 12.
                if (((i ^ j) % 2) == 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

        // With a size of 8, B fills rows 5, 6 and 7, leaving rows 3 and 4 empty.
        for (int j = this.getSize() - 3; j < this.getSize(); j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i ^ j) % 2) == 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
                }
            }
        }

        return pawns;
    }

    @Override
    protected boolean isValidSquare(int x, int y) {
        // Rejects squares outside the board and any square whose coordinates have different
        // parity, matching the layout above.
        return ((x ^ y) % 2 == 0) && x >= 0 && y >= 0 && x < getSize() && y < getSize();
    }

    private ClassicRules(ClassicRules model) {
        super(model);
    }

    @Override
    public int getSize() {
        // The size is fixed at 8 here instead of coming from StandardRules.
        return 8;
    }
}
