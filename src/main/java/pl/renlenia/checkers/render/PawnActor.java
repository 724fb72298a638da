/*
 * Shows one Pawn as a scene2d actor that animates the pawn's model changes: it registers itself as
 * the pawn's listener, swaps its image when the type changes, slides to the new cell when the
 * position changes and fades out when deselected. Cell (x, y) maps to (x*cellSize, -y*cellSize -
 * cellSize), matching BoardRenderer's layout. Animations run only while act is driven, which
 * BoardRenderer does through advance; each one ends by clearing the actor's actions and calling
 * the optional Listener, so hasActions tells whether the actor is still animating.
 */
package pl.renlenia.checkers.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.util.AssetLoader;

public class PawnActor extends Actor implements Pawn.PawnListener {
    private final int cellSize;
    private final boolean playerWhite;

    private Pawn pawn;
    private TextureRegion region;
    private AlphaAction fadeAction;
    /**
     * Hit area for containsPoint; it is updated only when a move ends, so during a slide it still
     * covers the old cell.
     */
    private Rectangle bounds;

    private Listener listener;

    public PawnActor(Pawn pawn, int cellSize, boolean playerWhite) {
        this.pawn = pawn;
        pawn.setListener(this);

        this.cellSize = cellSize;
        this.playerWhite = playerWhite;

        setPosition(pawn.getPosition().x * this.cellSize, -pawn.getPosition().y * this.cellSize - this.cellSize);
        setSize(this.cellSize, this.cellSize);

        this.region = regionFor(pawn.getType());

        this.bounds = new Rectangle(getX(), getY(), this.cellSize, this.cellSize);
    }

    private TextureRegion regionFor(Pawn.Type type) {
        // When playerWhite is false, the region is looked up for the type with its value negated.
        // An unmatched type gives a null region.
        switch (playerWhite ? type : Pawn.Type.getPawnType(type.getValue() * -1)) {
            case PAWN_A:
                return AssetLoader.getInstance().getRegion("black");
            case KING_A:
                return AssetLoader.getInstance().getRegion("black_king");
            case PAWN_B:
                return AssetLoader.getInstance().getRegion("white");
            case KING_B:
                return AssetLoader.getInstance().getRegion("white_king");
            default:
                return null;
        }
    }

    /**
     * Only deselection reacts: a 0.35-second fade to alpha 0, after which the actions are cleared
     * and onFadeEnd is posted through Gdx.app.postRunnable, so the listener runs on a later pass
     * of the render loop rather than inside this act; fadeAction stays set afterwards, so drawPawn
     * keeps using its final alpha.
     */
    @Override
    public void onSelectedChanged(boolean selected) {
        if (!selected) {
            //fade out, then notify the listener
            fadeAction = new AlphaAction();
            fadeAction.setDuration(0.35f);
            fadeAction.setAlpha(0f);

            addAction(Actions.sequence(fadeAction, Actions.run(new Runnable() {
                @Override
                public void run() {
                    clearActions();

                    if (listener != null) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFadeEnd();
                            }
                        });
                    }
                }
            })));
        }
    }

    @Override
    public void onTypeChanged(Pawn.Type type) {
        region = regionFor(type);
    }

    /**
     * onMoveStart fires at once, before the 0.35-second slide; onMoveEnd fires after it, once the
     * bounds match the new cell.
     */
    @Override
    public void onPositionChanged(Vector2 position) {
        if (listener != null)
            listener.onMoveStart();

        MoveToAction move = new MoveToAction();
        move.setPosition(position.x * cellSize, -position.y * cellSize - cellSize);
        move.setDuration(0.35f);

        addAction(Actions.sequence(move, Actions.run(new Runnable() {
            @Override
            public void run() {
                clearActions();
                bounds.set(getX(), getY(), cellSize, cellSize);

                if (listener != null)
                    listener.onMoveEnd();
            }
        })));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        drawPawn(batch);
    }

    /**
     * Equality and hash come from the wrapped pawn, so a new actor built by rebuildPawns for the
     * same pawn equals the old one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PawnActor.class != o.getClass()) return false;

        PawnActor pawnActor = (PawnActor) o;

        return pawn.equals(pawnActor.pawn);

    }

    @Override
    public int hashCode() {
        return pawn.hashCode();
    }

    public Pawn getPawn() {
        return pawn;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void advance(float delta) {
        act(delta);
    }

    public boolean containsPoint(float x, float y) {
        return bounds.contains(x, y);
    }

    /**
     * Only the alpha of the batch colour takes the fade's alpha, and it is then set back to 1
     * rather than to its earlier value.
     */
    public void drawPawn(Batch batch) {
        if (fadeAction != null) {
            Color color = batch.getColor();
            color.a = fadeAction.getColor().a;
            batch.setColor(color);
        }
        batch.draw(region, getX(), getY(), cellSize, cellSize);
        if (fadeAction != null) {
            Color color = batch.getColor();
            color.a = 1;
            batch.setColor(color);
        }
    }

    public interface Listener {
        public void onMoveEnd();

        public void onMoveStart();

        public void onFadeEnd();
    }
}
