/*
 * Keeps every MediumRules setting and layout and overrides only copy, so that copies remain
 * MediumRulesAlt.
 */
package pl.renlenia.checkers.rules;

import pl.renlenia.checkers.model.GameConfig;

class MediumRulesAlt extends MediumRules {

    MediumRulesAlt(GameConfig options) {
        super(options);
    }

    @Override
    public StandardRules copy() {
        return new MediumRulesAlt(this);
    }

    private MediumRulesAlt(MediumRulesAlt model) {
        super(model);
    }
}
