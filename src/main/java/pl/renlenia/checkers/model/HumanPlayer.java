package pl.renlenia.checkers.model;

import pl.renlenia.checkers.rules.Rules;

/**
 * A player moved by touch: BoardController applies its moves, so it never chooses one itself.
 */
public class HumanPlayer implements Player {
    @Override
    public Move chooseMove(Rules rules) {
        return null;
    }

    @Override
    public boolean isHuman() {
        return true;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
