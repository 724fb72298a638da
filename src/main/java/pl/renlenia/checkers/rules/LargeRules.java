/*
 * Sets up a 12x12 game with backward moves, flying kings and mandatory capture. Each side fills
 * five rows on squares where x and y differ in parity, and square validity comes from
 * StandardRules.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

/**
 * 12x12 board with backward moves, flying kings and mandatory capture.
 */
class LargeRules extends StandardRules {

    LargeRules(GameConfig options) {
        super(options);
        allowBackward = true;
        flyingKings = true;
        mandatoryCapture = true;
    }

    @Override
    public StandardRules copy() {
        return new LargeRules(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                // Different parity gives 6 pawns per row, so A gets 30 pawns on rows 0 to 4.
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

        // B fills rows 7 to 11, leaving rows 5 and 6 empty.
        for (int j = this.getSize() - 5; j < this.getSize(); j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
                }
            }
        }

        return pawns;
    }

    /**
     * Protected so that LargeEvenRules can copy through it.
     */
    protected LargeRules(LargeRules model) {
        super(model);
    }

    @Override
    public int getSize() {
        return 12;
    }
}
