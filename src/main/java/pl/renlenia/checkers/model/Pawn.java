/*
 * Board piece holding a position and a Type, which tells an optional listener when its selection,
 * type or position changes. Identity rests on position alone, so two pawns on one square are equal
 * whatever their types.
 */
package pl.renlenia.checkers.model;

import com.badlogic.gdx.math.Vector2;

public class Pawn {

    private Vector2 position;
    private Type type;

    private PawnListener listener;

    public Pawn(int x, int y, Type type) {
        position = new Vector2(x, y);
        this.type = type;
    }

    public Vector2 getPosition() {
        return position;
    }

    public Type getType() {
        return type;
    }

    /**
     * No selection state is stored; the call only reaches the listener, and does nothing if none
     * is set.
     */
    public void setSelected(boolean selected) {
        if (listener != null) {
            listener.onSelectedChanged(selected);
        }
    }

    /**
     * Keeps the caller's vector itself rather than a copy, so later changes to that vector move
     * the pawn without any listener call.
     */
    public void setPosition(Vector2 position) {
        this.position = position;

        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    public void setListener(PawnListener listener) {
        this.listener = listener;
    }

    /**
     * Because equals and hashCode use position, a pawn must not be moved while it is a key in a
     * hash-based collection.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Pawn)) return false;
        Pawn pawn = (Pawn) obj;
        return position.equals(pawn.position);
    }

    public void setType(Type type) {
        this.type = type;

        if (listener != null) {
            listener.onTypeChanged(type);
        }
    }

    @Override
    public int hashCode() {
        return position.hashCode();
    }

    @Override
    public String toString() {
        return "Position: x: " + position.x + " y: " + position.y + ". Type: " + type.name();
    }

    /**
     * Copies the type and position but not the listener, so changes to the copy reach no listener.
     */
    public Pawn(Pawn pawn) {
        this.type = pawn.type;
        this.position = new Vector2(pawn.position);
    }

    /**
     * Side A values are negative and side B values positive; kings have magnitude 2 and pawns 1.
     */
    public enum Type {
        PAWN_A(-1),
        KING_A(-2),
        PAWN_B(1),
        KING_B(2);

        private int mValue;

        Type(int value) {
            mValue = value;
        }

        /**
         * Does a linear scan over the four constants; any value outside -2, -1, 1 and 2, such as
         * 0, yields null.
         */
        public static Type getPawnType(int value) {
            for (Type type : Type.values()) {
                if (value == type.mValue) {
                    return type;
                }
            }
            return null;
        }

        public int getValue() {
            return mValue;
        }
    }

    public interface PawnListener {
        void onSelectedChanged(boolean selected);
        void onTypeChanged(Type type);
        void onPositionChanged(Vector2 position);
    }
}
