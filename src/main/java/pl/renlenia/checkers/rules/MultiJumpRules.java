/*
 * Sets up the standard 8x8 rule set with backward capture off, flying kings off and captures
 * compulsory, overriding what the config says.
 */
package pl.renlenia.checkers.rules;

import pl.renlenia.checkers.model.GameConfig;

class MultiJumpRules extends StandardRules {

  MultiJumpRules(GameConfig options) {
    super(options);
    allowBackward = false;
    flyingKings = false;
    mandatoryCapture = true;
  }

  @Override
  public StandardRules copy() {
    return new MultiJumpRules(this);
  }

  private MultiJumpRules(MultiJumpRules other) {
    super(other);
  }

}
