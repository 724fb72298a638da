/*
 * Public-field pair of a pawn's type and board position.
 */
package pl.renlenia.checkers.multiplayer;

import com.badlogic.gdx.math.Vector2;

import pl.renlenia.checkers.model.Pawn;

public class PawnDto {
    public Pawn.Type type;
    public Vector2 position;
}
