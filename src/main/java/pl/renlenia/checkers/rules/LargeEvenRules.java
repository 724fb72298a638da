/*
 * Keeps LargeRules' 12x12 size and flags but moves play onto same-parity squares. It places five
 * rows per side and restricts valid squares to match.
 */
package pl.renlenia.checkers.rules;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

public class LargeEvenRules extends LargeRules {

    LargeEvenRules(GameConfig options) {
        super(options);
    }

    @Override
    public StandardRules copy() {
        return new LargeEvenRules(this);
    }

    @Override
    protected List<Pawn> createInitialPawns() {
        List<Pawn> pawns = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < this.getSize(); i++) {
                // Same parity for i and j gives x = 0, 2, … 10 on row 0, so each row holds 6 pawns
                // and each side 30 pawns.
                if (((i^j) % 2) == 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_A));
                }
            }
        }

        // B fills rows 7 to 11, leaving rows 5 and 6 empty.
        for (int j = this.getSize() - 5; j < this.getSize(); j++) {
            for (int i = 0; i < this.getSize(); i++) {
                if (((i^j) % 2) == 0) {
                    pawns.add(new Pawn(i, j, Pawn.Type.PAWN_B));
                }
            }
        }

        return pawns;
    }

    @Override
    protected boolean isValidSquare(int x, int y) {
        // The square check must agree with the layout above; otherwise pawns would sit on squares
        // that move generation rejects.
        return ((x ^ y) % 2 == 0) && x >= 0 && y >= 0 && x < getSize() && y < getSize();
    }


    private LargeEvenRules(LargeEvenRules model) {
        super(model);
    }
}
