/*
 * Implements diagonal checkers on an 8x8 board of dark squares, holding the pawn list and the side
 * to move. getAllMoves and getPawnMoves scan each pawn of the side along getDirections and emit
 * plain steps and captures. Each capture is expanded by buildMoveTree, which applies it to a copy
 * of the board and recurses through buildCaptureMoves, so follow-up captures hang under it as a
 * tree of mandatory moves. When captures are compulsory and one exists, only captures are
 * returned, and branches shorter than the longest chain are pruned. applyMove then runs one leg of
 * such a tree at a time and keeps the turn while follow-ups remain.
 */
package pl.renlenia.checkers.rules;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.model.Pawn.Type;

class StandardRules extends Rules {

  /**
   * Live pawn list that getPawns hands out directly; the copy constructor gives each copy its own
   * list, so look-ahead on a copy does not remove pawns here.
   */
  private final List<Pawn> pawns;

  /**
   * Side to move, held as a pawn or king type. The move scans overwrite it with the exact type of
   * the pawn being scanned, so it can flip between man and king of the same side. The forward-step
   * test reads its value.
   */
  protected Type currentType;

  /**
   * When true, men may also capture in the direction whose y step equals their type's value; see
   * isMoveAllowed.
   */
  protected boolean allowBackward;

  protected boolean flyingKings;

  /**
   * When true, any available capture makes the move lists hold captures only.
   */
  protected boolean mandatoryCapture;

  private GameConfig config;

  /**
   * Flags come from the config, side B moves first, and the pawns are laid out by
   * createInitialPawns.
   */
  StandardRules(GameConfig config) {
    this.config = config;
    allowBackward = config.isCaptureBackwards();
    flyingKings = config.isFlyingKing();
    mandatoryCapture = config.isMandatoryCapture();
    currentType =  Type.PAWN_B;
    pawns =  createInitialPawns();
  }

  /**
   * Selection is cleared before removal; a point without a pawn is ignored.
   */
  private void removePawn(Vector2 pointCaptured) {
    Pawn pawn = findPawnAt(pointCaptured);
    if (pawn != null) {
      pawn.setSelected(false);
      pawns.remove(pawn);
    }
  }

  /**
   * A point0 without a pawn leaves the board unchanged.
   */
  private void movePawn(Vector2 point0, Vector2 point1) {
    Pawn pawn = findPawnAt(point0);
    if (pawn != null) {
      pawn.setPosition(point1);
    }
  }

  // drops capture branches that end before the given depth
  private void pruneBranches(Move move, int max) {
    // A move with no follow-ups has nothing below it to prune; whether to drop it is left to the
    // caller.
    if (!move.hasMandatoryMoves()) {
      return;
    }

    List<Move> mandatoryMoves = move.getMandatoryMoves();
    List<Move> toBeRemoved = new ArrayList<Move>();
    // Branches that reach max are kept. A shorter node with children is pruned recursively, and a
    // shorter leaf, or a node left with no children, is removed. Removals are collected and applied
    // after the loop, because removing during iteration would throw.
    for (Move mandatoryMove : mandatoryMoves) {
      if (mandatoryMove.getDepth() == max) {
        continue;
      }
      if (mandatoryMove.hasMandatoryMoves()) {
        pruneBranches(mandatoryMove, max);
      }
      if (!mandatoryMove.hasMandatoryMoves()) {
        toBeRemoved.add(mandatoryMove);
      }
    }
    mandatoryMoves.removeAll(toBeRemoved);
  }

  /**
   * Kings capture in any direction. A man is blocked only in the direction whose y step equals its
   * type's value, unless allowBackward is set. Only captures use this test; plain steps repeat a
   * similar check inline against currentType.
   */
  private boolean isMoveAllowed(Type t, Vector2 dir) {
    return allowBackward || t == Type.KING_A || t == Type.KING_B
            || Float.compare(dir.y, t.getValue()) != 0;
  }

  /**
   * Off-board squares and light squares give null at once; otherwise a linear scan compares
   * positions, so the cost grows with the number of pawns.
   */
  private Pawn findPawn(int x, int y) {
    if (!isValidSquare(x, y)) {
      return null;
    }

    final Vector2 position = new Vector2(x, y);
    for (Pawn p : pawns) {
      if (p.getPosition().equals(position)) {
        return p;
      }
    }
    return null;
  }

  private Pawn findPawnAt(Vector2 point) {
    return findPawn((int) point.x, (int) point.y);
  }

  /**
   * Finds the captures that can follow move: it applies the move to a copy of rules and scans
   * outward from the landing square with the moved pawn. Returns jump moves only, or null when no
   * capture was found, which buildMoveTree reads as the end of the chain.
   */
  private List<Move> buildCaptureMoves(Move move, StandardRules rules) {
    List<Move> result = new ArrayList<Move>();
    Vector2 checkPoint = new Vector2();

    // Every recursion level copies the board it receives, so pawns captured earlier in the chain
    // stay removed while later legs are searched, and the real board is untouched.
    StandardRules copy = rules.copy();
    copy.applyMove(move);
    Pawn currentPawn = copy.pawnAt(move.getPoint1());
    // If applyMove promoted the pawn on the copy, it is set back to its old type, so a man
    // reaching the last row in the middle of a chain keeps capturing as a man; e.g. a PAWN_B
    // landing on row 0 turns back from its king into PAWN_B.
    boolean isDame = currentPawn.getType() != rules.pawnAt(move.getPoint0()).getType();
    if (isDame) {
      currentPawn.setType(rules.pawnAt(move.getPoint0()).getType());
    }
    // applyMove handed the turn to the opponent, so the scanning side is reset to this pawn's type
    // for the same-side tests below.
    copy.currentType = currentPawn.getType();
    // A rangeLimit of 2 lets the loop check only j=1, one square away; flying kings check up to
    // getSize()-1 squares along each diagonal.
    int rangeLimit = 2;
    if (flyingKings && (currentPawn.getType() == Type.KING_A || currentPawn.getType() == Type.KING_B)) {
      rangeLimit = getSize();
    }

    boolean foundJump = false;

    Vector2[] directions = copy.getDirections();
    for (Vector2 dir : directions) {
      Vector2 jumpedPoint = Vector2.Zero;
      boolean jumped = false;

      for (int j = 1; j < rangeLimit; ++j) {
        checkPoint.set(move.getPoint1());
        checkPoint.add(dir.x * j, dir.y * j);
        // The scan in a direction stops at the board edge or at a piece of the pawn's own side.
        if (!copy.isOnBoard(checkPoint)
                || (copy.pawnAt(checkPoint) != null && Rules.isSameSide(
                copy.pawnAt(checkPoint).getType(), copy.currentType))) {
          break;
        }
        // Beyond a captured piece, a flying king may land on each further empty square; each
        // landing becomes a separate follow-up with the same jumpedPoint.
        if (copy.pawnAt(checkPoint) == null && jumped) {
          checkPoint.add(dir.x, dir.y);
          if (isOnBoard(checkPoint) && pawnAt(checkPoint) == null) {
            result.add(buildMoveTree(copy, move.getPoint1(), checkPoint, move.getDepth(), jumpedPoint));
          } else {
            break;
          }
        } else if (copy.pawnAt(checkPoint) != null
                && !Rules.isSameSide(copy.pawnAt(checkPoint).getType(), copy.currentType)) {
          checkPoint.add(dir.x, dir.y);
          if (copy.isOnBoard(checkPoint) && copy.findPawnAt(checkPoint) == null) {
            if (copy.isMoveAllowed(currentPawn.getType(), dir)) {
              // A jump back along the last capture ends this direction; see isReversing.
              if (!copy.isReversing(move, checkPoint)) {
                // The captured piece sits one step back from the landing square.
                jumpedPoint = new Vector2(checkPoint.x - dir.x, checkPoint.y
                        - dir.y);
                result.add(buildMoveTree(copy, move.getPoint1(), checkPoint, move.getDepth(), jumpedPoint));
                foundJump = true;
                jumped = true;
              } else {
                break;
              }
            } else {
              break;
            }
          } else {
            break;
          }
        }
      }
    }
    // Plain steps are never added here, so only jumps are kept; with no capture, null ends the
    // chain.
    if (foundJump) {
      List<Move> jumps = new LinkedList<Move>();
      for (Move candidate : result) {
        if (candidate.hasJump()) {
          jumps.add(candidate);
        }
      }
      return jumps;
    }
    return null;
  }

  /**
   * Returns the deepest leaf depth in the capture tree under move. A first capture has depth 1 and
   * each follow-up adds one, so a double capture gives 2. A leaf returns its own depth, and the
   * starting value of 1 only sets a floor.
   */
  private int chainDepth(Move move) {
    if (move.getMandatoryMoves().isEmpty()) {
      return move.getDepth();
    } else {
      int depth = 1;
      for (Move followUp : move.getMandatoryMoves()) {
        int followUpDepth = chainDepth(followUp);
        if (followUpDepth > depth) {
          depth = followUpDepth;
        }
      }
      return depth;
    }
  }

  /**
   * Creates the capture from point0 to point1 at depth currentDepth+1 and attaches the follow-ups
   * found on rules as its mandatory moves. When there are none, the move is left without mandatory
   * moves, which marks it as the end of the chain and lets applyMove pass the turn.
   */
  private Move buildMoveTree(StandardRules rules, Vector2 point0, Vector2 point1, int currentDepth,
                             Vector2 jumpedPoint) {
    Move next = new Move(point0, point1, jumpedPoint);
    next.setDepth(currentDepth + 1);

    List<Move> nextMoves = rules.buildCaptureMoves(next, rules);

    if (nextMoves != null && !nextMoves.isEmpty() ) {
      List<Move> moves = new ArrayList<Move>();
      for (Move nextMove : nextMoves) {
        if (nextMove.hasJump()) {
          moves.add(nextMove);
        }
      }
      if (!moves.isEmpty()) {
        next.setMandatoryMoves(moves);
      }
    }
    return next;
  }

  private Pawn pawnAt(Vector2 point) {
    return findPawn((int) point.x, (int) point.y);
  }

  private boolean isOnBoard(Vector2 point) {
    return isValidSquare((int) point.x, (int) point.y);
  }

  // true when the next step heads back along the direction of the given move
  protected boolean isReversing(Move move, Vector2 nextOne) {
    // Example: from (0,0) to (2,2), a next square of (0,0) gives true. Turning to (4,0) or going
    // on to (4,4) gives false.
    float a = move.getPoint1().x - move.getPoint0().x;
    float b = nextOne.x - move.getPoint1().x;
    float c = move.getPoint1().y - move.getPoint0().y;
    float d = nextOne.y - move.getPoint1().y;

    return Integer.signum((int) a) != Integer.signum((int) b)
            && Integer.signum((int) c) != Integer.signum((int) d);
  }

  /**
   * Filters the full move list by start square. A capture forced on another pawn therefore removes
   * this pawn's plain steps, which getPawnMoves, seeing only one pawn, would still return. Because
   * it runs getAllMoves, it also rewrites currentType.
   */
  @Override
	public List<Move> getMovesFrom(Vector2 position) {
    List<Move> moves = getAllMoves();
    List<Move> result = new ArrayList<Move>();
    for (Move move : moves) {
      if (position.equals(move.getPoint0())) {
        result.add(move);
      }
    }
    return result;
  }

  @Override
  public GameConfig getConfig() {
    return config;
  }

  @Override
	public List<Move> getAllMoves() {
		Vector2 point = new Vector2();
		Vector2 checkPoint = new Vector2();
		List<Move> result = new ArrayList<Move>();

    boolean foundJump = false;

		// Every square is visited, but only pawns of the side to move are expanded.
		for (point.y = 0; point.y < getSize(); ++point.y) {
			for (point.x = 0; point.x < getSize(); ++point.x) {
				Pawn currentPawn = pawnAt(point);
				if ((currentPawn == null) || !Rules.isSameSide(currentPawn.getType(), currentType)) {
					continue;
				}
        // From here on, the same-side tests and the forward-step test use this pawn's exact type.
        currentType = currentPawn.getType();

				int rangeLimit = 2;

        if (flyingKings && (currentPawn.getType() == Type.KING_A || currentPawn.getType() == Type.KING_B)) {
          rangeLimit = getSize();
        }

        Vector2[] directions = getDirections();
        for (Vector2 dir : directions) {
          // Capture state is reset for each direction, so a landing on one diagonal never carries
          // a jumpedPoint from another.
          Vector2 jumpedPoint = Vector2.Zero;
          boolean jumped = false;

          for (int j = 1; j < rangeLimit; ++j) {
            checkPoint.set(point);
            checkPoint.add(dir.x * j, dir.y * j);
            if (!isOnBoard(checkPoint) || (pawnAt(checkPoint) != null && Rules.isSameSide(pawnAt(checkPoint).getType(), currentType))) {
              break;
            }
            // Reached only by flying kings after a capture: each further empty square is another
            // landing over the same piece.
            if (pawnAt(checkPoint) == null && jumped) {
              checkPoint.add(dir.x, dir.y);
              if (isOnBoard(checkPoint) && pawnAt(checkPoint) == null) {
                // jumpedPoint is copied here, so each extra landing owns its own vector.
                result.add(buildMoveTree(this, point, checkPoint, 0, new Vector2(jumpedPoint)));
              } else {
                break;
              }
            } else if (pawnAt(checkPoint) != null && !Rules.isSameSide(pawnAt(checkPoint).getType(), currentType)) {
              checkPoint.add(dir.x, dir.y);
              if (isOnBoard(checkPoint) && findPawnAt(checkPoint) == null) {
                if (isMoveAllowed(currentPawn.getType(), dir)) {
                  jumpedPoint = new Vector2(checkPoint.x - dir.x, checkPoint.y - dir.y);
                  result.add(buildMoveTree(this, point, checkPoint, 0, jumpedPoint));
                  // Captures are compulsory only with mandatoryCapture on. Otherwise plain steps
                  // stay in the list beside them.
                  foundJump = mandatoryCapture;
                  jumped = true;
                } else {
                  break;
                }
              } else {
                break;
              }
            } else {
              // Plain step: kings may take any direction, and men any direction whose y step
              // differs from the side's value; the other direction ends the scan. For a flying
              // king, this adds every empty square up to the first piece.
              if (currentPawn.getType() == Type.KING_A || currentPawn.getType() == Type.KING_B || Float.compare(dir.y, currentType.getValue()) != 0) {
                result.add(new Move(point, checkPoint));
              } else {
                break;
              }
            }
          }
        }
      }
    }
    // With a capture forced, plain steps are dropped and the longest chain sets the length to
    // keep. Example: one capture ends after 1 jump while another continues to a second jump, so
    // depth is 2. The first has no follow-ups and is removed; the second keeps only its branches
    // that reach depth 2.
    if (foundJump) {
      List<Move> jumps = new LinkedList<Move>();
      for (Move candidate : result) {
        if (candidate.hasJump()) {
          jumps.add(candidate);
        }
      }
      int depth = 0;
      for (Move next : jumps) {
        int nextDepth = chainDepth(next);
        if (nextDepth > depth) {
          depth = nextDepth;
        }
      }

      // A depth of 1 means single captures only, so all of them stay and nothing is pruned.
      if (depth > 1) {
        List<Move> toBeRemoved = new ArrayList<Move>();
        for (Move next : jumps) {
          pruneBranches(next, depth);
          if (!next.hasMandatoryMoves()) {
            toBeRemoved.add(next);
          }
        }
        jumps.removeAll(toBeRemoved);
      }
      return jumps;
    }
    return result;
  }

  /**
   * Runs the same scan as getAllMoves for the pawn at position only. Captures open to other pawns
   * are not seen, so plain steps can come back even when another pawn must capture. Returns an
   * empty list for an empty square or a pawn of the other side.
   */
  @Override
  public List<Move> getPawnMoves(Vector2 position) {
    Vector2 checkPoint = new Vector2();
    List<Move> result = new ArrayList<Move>();

    boolean foundJump = false;

    Pawn currentPawn = pawnAt(position);
    if ((currentPawn == null) || !Rules.isSameSide(currentPawn.getType(), currentType)) {
      return result;
    }
    currentType = currentPawn.getType();

    int rangeLimit = 2;

    if (flyingKings && (currentPawn.getType() == Type.KING_A || currentPawn.getType() == Type.KING_B)) {
      rangeLimit = getSize();
    }

    Vector2[] directions = getDirections();
    for (Vector2 dir : directions) {
      Vector2 jumpedPoint = Vector2.Zero;
      boolean jumped = false;

      for (int j = 1; j < rangeLimit; ++j) {
        checkPoint.set(position);
        checkPoint.add(dir.x * j, dir.y * j);
        if (!isOnBoard(checkPoint) || (pawnAt(checkPoint) != null && Rules.isSameSide(pawnAt(checkPoint).getType(), currentType))) {
          break;
        }
        if (pawnAt(checkPoint) == null && jumped) {
          checkPoint.add(dir.x, dir.y);
          if (isOnBoard(checkPoint) && pawnAt(checkPoint) == null) {
            result.add(buildMoveTree(this, position, checkPoint, 0, new Vector2(jumpedPoint)));
          } else {
            break;
          }
        } else if (pawnAt(checkPoint) != null && !Rules.isSameSide(pawnAt(checkPoint).getType(), currentType)) {
          checkPoint.add(dir.x, dir.y);
          if (isOnBoard(checkPoint) && findPawnAt(checkPoint) == null) {
            if (isMoveAllowed(currentPawn.getType(), dir)) {
              jumpedPoint = new Vector2(checkPoint.x - dir.x, checkPoint.y - dir.y);
              result.add(buildMoveTree(this, position, checkPoint, 0, jumpedPoint));
              foundJump = mandatoryCapture;
              jumped = true;
            } else {
              break;
            }
          } else {
            break;
          }
        } else {
          if (currentPawn.getType() == Type.KING_A || currentPawn.getType() == Type.KING_B || Float.compare(dir.y, currentType.getValue()) != 0) {
            result.add(new Move(position, checkPoint));
          } else {
            break;
          }
        }
      }
    }
    if (foundJump) {
      List<Move> jumps = new LinkedList<Move>();
      for (Move candidate : result) {
        if (candidate.hasJump()) {
          jumps.add(candidate);
        }
      }
      int depth = 0;
      for (Move next : jumps) {
        int nextDepth = chainDepth(next);
        if (nextDepth > depth) {
          depth = nextDepth;
        }
      }

      if (depth > 1) {
        List<Move> toBeRemoved = new ArrayList<Move>();
        for (Move next : jumps) {
          pruneBranches(next, depth);
          if (!next.hasMandatoryMoves()) {
            toBeRemoved.add(next);
          }
        }
        jumps.removeAll(toBeRemoved);
      }
      return jumps;
    }
    return result;

  }

  /**
   * Callers get the live list, so changes they make to it change the board.
   */
  @Override
	public List<Pawn> getPawns() {
		return pawns;
	}

	@Override
	public int getStrengthAt(int x, int y) {
		Pawn p = findPawn(x, y);
		return (p != null) ? Math.abs(p.getType().getValue()) : 0;
	}

	@Override
	public Pawn getPawnAt(int x, int y) {
		return findPawn(x, y);
	}

	@Override
	public Type getCurrentType() {
		return currentType;
	}

	/**
	 * Runs one leg of a move, and point0 must hold a pawn. The move promotes only when it has no
	 * follow-up captures and lands on row 0 for a B man or on the last row for an A man. Returns
	 * false, keeping the turn, when follow-ups are pending; otherwise it returns true and hands
	 * the turn over.
	 */
	@Override
	public boolean applyMove(Move move) {

		Pawn currentPawn = findPawnAt(move.getPoint0());
		Type oldType = currentPawn.getType();

    boolean mandatoryMove = move.hasMandatoryMoves();

		if (!mandatoryMove &&
        ((Float.compare(move.getPoint1().y, 0.0f) == 0 && currentPawn.getType() == Type.PAWN_B)
            || (Float.compare(move.getPoint1().y, getSize() - 1) == 0 && currentPawn.getType() == Type.PAWN_A))
      ) {
			// The sign of the value times 2 gives the king of the same side.
			currentPawn.setType(Type.getPawnType(Integer.signum(currentPawn.getType().getValue()) * 2));
		}
		movePawn(move.getPoint0(), move.getPoint1());

		if (move.hasJump()) {
			removePawn(move.getJumpedPoint());
		}

    // Promotion is skipped when follow-ups exist, so the type is unchanged here and the same side
    // moves again.
    if (mandatoryMove && (oldType == currentPawn.getType())) {
      return false;
    } else {
      // The opponent gets the type with the negated value; since the scans compare sides, it does
      // not matter whether that type is a man or a king.
      currentType = Type.getPawnType(-currentPawn.getType().getValue());
      return true;
    }
  }

	@Override
	public void setCurrentType(Type pawnType) {
		currentType = pawnType;
	}

  /**
   * Copy used for look-ahead in buildCaptureMoves; subclasses override it to return their own
   * class.
   */
  @Override
  public StandardRules copy() {
    return new StandardRules(this);
  }

  /**
   * The four diagonal unit steps. The array is shared by every instance, so callers must not
   * change its vectors.
   */
  private static final Vector2[] DIRECTIONS = new Vector2[] {
          new Vector2(-1, -1), new Vector2(-1, 1),
          new Vector2(1, -1), new Vector2(1, 1)};


  protected Vector2[] getDirections() {
    return DIRECTIONS;
  }

  /**
   * Fills the first three rows with A men and the last three with B men on dark squares, where x
   * xor y is odd. On 8 columns, row 0 gets x=1,3,5,7, which makes 12 men per side.
   */
  protected List<Pawn> createInitialPawns() {
    List<Pawn> result = new ArrayList<Pawn>();
    for (int y = 0; y < 3; ++y) {
      for (int x = 0; x < getSize(); ++x) {
        if ((x ^ y) % 2 != 0) {
          result.add(new Pawn(x, y, Type.PAWN_A));
        }
      }
    }

    for (int y = getSize() - 3; y < getSize(); ++y) {
      for (int x = 0; x < getSize(); ++x) {
        if ((x ^ y) % 2 != 0) {
          result.add(new Pawn(x, y, Type.PAWN_B));
        }
      }
    }

    return result;
  }


  /**
   * Dark squares only, e.g. (0,1) is valid and (0,0) is not; both coordinates must lie in
   * 0..getSize()-1.
   */
  protected boolean isValidSquare(int x, int y) {
    return  ((x ^ y) % 2 != 0 && x >= 0 && y >= 0 && x < getSize() && y < getSize());
  }

  /**
   * Copies the flags and the config reference, and fills a fresh list with new Pawn objects built
   * from each pawn, so moves applied to the copy do not move or remove this board's pawns.
   */
  StandardRules(StandardRules other) {
    this.currentType = Type.getPawnType(other.currentType.getValue());
    this.allowBackward = other.allowBackward;
    this.flyingKings = other.flyingKings;
    this.mandatoryCapture = other.mandatoryCapture;
    this.config = other.config;

    this.pawns = new ArrayList<Pawn>();
    for (Pawn pawn : other.pawns) {
      this.pawns.add(new Pawn(pawn));
    }
  }


  @Override
  public int getSize() {
    return 8;
  }
}
