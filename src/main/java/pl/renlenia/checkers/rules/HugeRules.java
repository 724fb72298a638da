/*
 * Sets up a 14x14 game with backward moves, flying kings and mandatory capture. Each side fills
 * six rows on squares where x and y differ in parity, and square validity is left to
 * StandardRules.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

/**
 * 14x14 board with backward moves, flying kings and mandatory capture.
 */
public class HugeRules extends StandardRules {

    HugeRules(GameConfig options) {
        super(options);
        allowBackward = true;
        flyingKings = true;
        mandatoryCapture = true;
    }

    @Override
    public StandardRules copy() {
        return new HugeRules(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                // Odd i ^ j means different parity. Each row then holds 7 pawns, so A gets 42
                // pawns on rows 0 to 5.
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

        // B fills rows 8 to 13, leaving rows 6 and 7 empty.
        for (int j = this.getSize() - 6; j < this.getSize(); j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i ^ j) % 2) != 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
                }
            }
        }

        return pawns;
    }

    private HugeRules(HugeRules model) {
        super(model);
    }

    @Override
    public int getSize() {
        return 14;
    }
}
