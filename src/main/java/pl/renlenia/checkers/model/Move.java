/*
 * Value object for one step between two board points, with an optional captured point, a list of
 * follow-up moves, and a score and depth that a search can set. Equality and hashing use only the
 * two end points.
 */
package pl.renlenia.checkers.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Move {

    private final Vector2 point0;
    private final Vector2 point1;
    private Vector2 jumpedPoint;
    private List<Move> mandatoryMoves = new ArrayList<>();

    private int score;
    private int depth;

    /**
     * jumpedPoint must not be null here, because its x and y are read to make a copy.
     */
    public Move(Vector2 p0, Vector2 p1, Vector2 jumpedPoint) {
        this(p0, p1);
        this.jumpedPoint = new Vector2(jumpedPoint.x, jumpedPoint.y);
    }

    public int getDepth() {
        return depth;
    }

    public Vector2 getJumpedPoint() {
        return jumpedPoint;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in hasMandatoryMoves.
     */
    public List<Move> getMandatoryMoves() {
        return mandatoryMoves;
    }

    public Vector2 getPoint0() {
        return point0;
    }

    public Vector2 getPoint1() {
        return point1;
    }

    public int getScore() {
        return score;
    }

    public boolean hasMandatoryMoves() {
        return !mandatoryMoves.isEmpty();
    }

    public boolean hasJump() {
        return jumpedPoint != null;
    }

    @Override
    public int hashCode() {
        return point0.hashCode() * 31 + point1.hashCode();
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Stores the given list reference itself, not a copy.
     */
    public void setMandatoryMoves(List<Move> mandatoryMoves) {
        this.mandatoryMoves = mandatoryMoves;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match, so a subclass instance never equals a Move; jumpedPoint,
        // score, depth and follow-ups are ignored.
        if (obj == null || Move.class != obj.getClass()) return false;
        Move other = (Move) obj;
        if (!point0.equals(other.point0)) return false;
        return point1.equals(other.point1);
    }

    @Override
    public String toString() {
        // The row letter comes from y and the column number from x plus one. For example, point0
        // (2, 0) gives A3, and a jump from (2, 0) to (4, 2) prints A3->C5.
        char c0 = (char) ('A' + point0.y);
        char c1 = (char) ('A' + point1.y);
        String m0 = c0 + "" + ((int) point0.x + 1);
        String m1 = c1 + "" + ((int) point1.x + 1);
        if (jumpedPoint != null) {
            return m0 + "->" + m1;
        } else {
            return m0 + "-" + m1;
        }
    }

    /**
     * Copies both points, so later changes to the caller's vectors do not alter the move.
     */
    public Move(Vector2 p0, Vector2 p1) {
        point0 = new Vector2(p0);
        point1 = new Vector2(p1);
    }
}
