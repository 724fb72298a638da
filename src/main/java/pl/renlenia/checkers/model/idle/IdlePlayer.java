/*
 * Player that never picks a move: chooseMove returns null for any rules, and it reports itself as
 * both human and local.
 */
package pl.renlenia.checkers.model.idle;

import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Player;
import pl.renlenia.checkers.rules.Rules;

public class IdlePlayer implements Player {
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
        return true;
    }
}
