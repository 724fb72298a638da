/*
 * Same flags, same-parity layout and square check as ClassicRules, but getSize is not overridden,
 * so the board size comes from StandardRules. Each side fills three rows at its edge: rows 0 to 2
 * for A and the last three rows for B.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

class ClassicRulesAlt extends StandardRules {

    ClassicRulesAlt(GameConfig options) {
        super(options);
        allowBackward = false;
        flyingKings = true;
        mandatoryCapture = true;
    }

    @Override
    public StandardRules copy() {
        return new ClassicRulesAlt(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        // Only squares where i and j share parity get a pawn, matching isValidSquare below.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i ^ j) % 2) == 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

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
        return ((x ^ y) % 2 == 0) && x >= 0 && y >= 0 && x < getSize() && y < getSize();
    }

    /**
     * A private copy constructor that copy uses so the copy keeps this class.
     */
    private ClassicRulesAlt(ClassicRulesAlt model) {
        super(model);
    }
}
