/*
 * An Android game screen that receives both game events and board move notifications, but every
 * callback is empty, so no event it is given has any effect.
 */
package pl.renlenia.checkers.activity;

import com.badlogic.gdx.backends.android.AndroidApplication;

import pl.renlenia.checkers.CheckersGame;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.rules.BoardController;
import pl.renlenia.checkers.rules.Rules;

public class MultiPlayerActivity extends AndroidApplication implements CheckersGame.GameListener, BoardController.MoveListener {
    @Override
    public void onDraw() {

    }

    @Override
    public void onTurnChanged(boolean isWhiteTurn) {

    }

    @Override
    public void onGameOver(boolean win) {

    }

    @Override
    public void onMoveMade(Rules state, Move move, boolean isValid, boolean gameOver) {

    }
}
