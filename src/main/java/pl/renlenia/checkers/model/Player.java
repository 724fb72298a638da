package pl.renlenia.checkers.model;

import pl.renlenia.checkers.rules.Rules;

/**
 * Contract for anything that picks a move given the current rules state.
 */
public interface Player {

    Move chooseMove(Rules rules);

    boolean isHuman();
    boolean isLocal();
}
