/*
 * Public-field bundle of pawns, rule options, a first-run flag, the side to move and one move.
 */
package pl.renlenia.checkers.multiplayer;

import java.util.List;

import pl.renlenia.checkers.model.Pawn;

public class OnlineBoardDto {
    public List<PawnDto> pawns;
    public OnlineConfigDto config;
    public boolean firstRun;
    public Pawn.Type turnHolder;
    public MoveDto playerMove;
}
