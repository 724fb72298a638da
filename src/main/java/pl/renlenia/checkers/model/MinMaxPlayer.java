/*
 * Picks a computer move by a negamax search over copies of the rules state. chooseMove starts
 * search at the configured depth over every move the rules offer. Each candidate is played on a
 * copy, along with its chain of first mandatory follow-ups, and is scored either by the negated
 * board evaluation or by negating the best reply found one level down. The highest-scoring move is
 * returned, or null if there is none.
 */
package pl.renlenia.checkers.model;

import com.badlogic.gdx.math.Vector2;

import java.util.Collections;
import java.util.List;

import pl.renlenia.checkers.rules.Rules;

public class MinMaxPlayer implements Player {

    private final int depth;

    public MinMaxPlayer(int depth) {
        this.depth = depth;
    }

    /**
     * Sums getStrengthAt over all squares. Squares holding a pawn of the side given by
     * getCurrentType add to maxScore, every other square, empty ones included, adds to minScore,
     * and the difference is returned.
     */
    private static int evaluateBoard(Rules rules) {
        int minScore = 0;
        int maxScore = 0;
        for(int y = 0; y < rules.getSize(); ++y) {
            for(int x = 0; x < rules.getSize(); ++x)  {
                if (rules.getPawnAt(x, y) != null
                        && Rules.isSameSide(rules.getPawnAt(x, y).getType(), rules.getCurrentType())) {
                    maxScore += rules.getStrengthAt(x, y);
                } else {
                    minScore += rules.getStrengthAt(x, y);
                }
            }
        }
        return maxScore - minScore;
    }

    private Move search(Rules rules, int depth, Vector2 point) {
        List<Move> moves;
        if (point == null) {
            moves = rules.getAllMoves();
        } else {
            moves = rules.getPawnMoves(point);
        }
        // Shuffling the list returned by the rules, which must therefore be mutable, breaks ties
        // at random, since only a strictly higher score replaces bestMove.
        Collections.shuffle(moves);
        Move bestMove = null;
        for (Move move: moves) {
            Rules copy = rules.copy();
            applyMove(move, copy);
            // A move is a leaf only when depth is below 1 and it captures nothing; captures keep
            // searching, so depth can drop below 0. With depth 1, a quiet reply at depth 0 is
            // scored by evaluation.
            if (depth < 1 && !move.hasJump()) {
                move.setScore(-evaluateBoard(copy));
            } else {
                Move responseMove = search(copy, depth - 1, point);
                // No reply means the opponent has no move after this one, so the move gets the top
                // score, Integer.MAX_VALUE.
                if (responseMove == null) {
                    move.setScore(Integer.MAX_VALUE);
                } else {
                    move.setScore(-responseMove.getScore());
                }
            }

            if (bestMove == null || move.getScore() > bestMove.getScore()) {
                bestMove = move;
            }
        }
        return bestMove;
    }

    /**
     * Follows only the first mandatory move at each step, recursing until a move has none.
     */
    private void applyMove(Move move, Rules rules) {
        rules.applyMove(move);
        if (move.hasMandatoryMoves()) {
            applyMove(move.getMandatoryMoves().get(0), rules);
        }

    }


    @Override
    public Move chooseMove(Rules rules) {
        return search(rules, depth, null);
    }

    @Override
    public String toString() {
        return "MinMax (" + depth + ")";
    }

    @Override
    public boolean isHuman() {
        return false;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
