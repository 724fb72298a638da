/*
 * Public-field copy of Move's data, with follow-up moves nested as further MoveDto objects; holds
 * no logic.
 */
package pl.renlenia.checkers.multiplayer;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class MoveDto {

    public Vector2 point0;
    public Vector2 point1;
    public Vector2 jumpedPoint;
    public List<MoveDto> mandatoryMoves;
    public int score;
    public int depth;
}
