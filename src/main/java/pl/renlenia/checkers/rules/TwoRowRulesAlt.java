/*
 * Same as TwoRowRules, except that PAWN_A is set to move first, after the superclass constructor
 * has run.
 */
package pl.renlenia.checkers.rules;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Pawn;

public class TwoRowRulesAlt extends TwoRowRules {

    TwoRowRulesAlt(GameConfig options) {
        super(options);
        currentType = Pawn.Type.PAWN_A;
    }

    @Override
    public StandardRules copy() {
        return new TwoRowRulesAlt(this);
    }

    private TwoRowRulesAlt(TwoRowRulesAlt model) {
        super(model);
    }
}
