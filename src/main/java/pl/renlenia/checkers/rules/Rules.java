/*
 * Defines the abstract interface that the rest of the game uses to query and change a checkers
 * position: legal moves, pawns, strength per square, side to move and copies. A static factory
 * picks a concrete rule class from the config's board type. Side membership is judged by grouping
 * each pawn type with its king, so an A man and an A king count as one side.
 */
package pl.renlenia.checkers.rules;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.model.Pawn.Type;

public abstract class Rules {

  public abstract List<Move> getMovesFrom(Vector2 position);

  public abstract GameConfig getConfig();

  public abstract Rules copy();

  public abstract int getSize();

	public abstract List<Move> getAllMoves();

  public abstract List<Move> getPawnMoves(Vector2 position);

	public abstract List<Pawn> getPawns();

	public abstract int getStrengthAt(int x, int y);

	public abstract Pawn getPawnAt(int x, int y);

	public abstract Type getCurrentType();

	public abstract boolean applyMove(Move move);

	public abstract void setCurrentType(Type pawnType);

  /**
   * True only when both types are A types (pawn or king) or both are B types; mixing sides, or any
   * type outside these four, gives false.
   */
  public static boolean isSameSide(Type t1, Type t2) {
    return (t2 == Type.PAWN_A || t2 == Type.KING_A) && (t1 == Type.PAWN_A || t1 == Type.KING_A)
            || (t2 == Type.PAWN_B || t2 == Type.KING_B) && (t1 == Type.PAWN_B || t1 == Type.KING_B);
  }

  /**
   * Maps board types 0 to 11 onto rule classes; any other value, negatives included, falls back to
   * StandardRules, just like 0.
   */
  public static Rules create(GameConfig config) {
    switch (config.getBoardType()) {
      case 0:
        return new StandardRules(config);
      case 1:
        return new MediumRulesAlt(config);
      case 2:
        return new MultiJumpRules(config);
      case 3:
        return new ClassicRulesAlt(config);
      case 4:
        return new OrthogonalRules(config);
      case 5:
        return new MediumRules(config);
      case 6:
        return new ClassicRules(config);
      case 7:
        return new LargeRules(config);
      case 8:
        return new LargeEvenRules(config);
      case 9:
        return new HugeRules(config);
      case 10:
        return new TwoRowRules(config);
      case 11:
        return new TwoRowRulesAlt(config);
      default:
        return new StandardRules(config);
    }
  }

}
