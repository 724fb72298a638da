/*
 * Sets up forward-only play with flying kings and mandatory capture. Each side fills two rows at
 * its edge on squares where x and y differ in parity, while board size and square validity come
 * from StandardRules.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

/**
 * Forward-only play with flying kings and mandatory capture. The board size comes from StandardRules.
 */
public class TwoRowRules extends StandardRules {

    TwoRowRules(GameConfig options) {
        super(options);
        allowBackward = false;
        flyingKings = true;
        mandatoryCapture = true;
    }

    @Override
    public StandardRules copy() {
        return new TwoRowRules(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                // Only squares where i and j differ in parity get a pawn, so each row holds about
                // half of getSize() pawns.
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

        // B takes the last two rows, size-2 and size-1.
        for (int j = this.getSize() - 2; j < this.getSize(); j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
                }
            }
        }

        return pawns;
    }

    /**
     * Protected so that TwoRowRulesAlt can copy through it.
     */
    protected TwoRowRules(TwoRowRules model) {
        super(model);
    }
}
