/*
 * Draws a square checkers board in world space, where cell (x, y) spans x*cellSize to
 * (x+1)*cellSize across and -(y+1)*cellSize to -y*cellSize up and down, so row 0 touches the line
 * y = 0 and the board extends toward negative y. The constructor copies the camera's viewport and
 * position, loads atlas regions, sizes the cells from the viewport and builds one PawnActor per
 * pawn of the rules object. Each frame the caller runs act to advance pawn and spinner actions,
 * then draw to paint, in order, the background, squares, edge shadows, highlights, hover frame,
 * pawns and spinner, each layer over the one before. Callers feed highlight state through the
 * setters and use isAnimating to wait for pawn animations to finish.
 */
package pl.renlenia.checkers.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.rules.Rules;
import pl.renlenia.checkers.util.AssetLoader;
import pl.renlenia.checkers.util.ScreenLayout;

public class BoardRenderer {
    //rules
    protected Rules game;

    //board textures
    protected TextureRegion darkSquare;
    protected TextureRegion lightSquare;
    private TextureRegion moveHighlight;
    private TextureRegion availableHighlight;

    private TextureRegion shadowTop;
    private TextureRegion shadowLeft;
    private TextureRegion shadowTopFlipped;
    private TextureRegion shadowLeftFlipped;

    private Image progressImage;
    private TextureRegion boardBackground;

    //camera & move targets
    protected final int cellSize;
    /**
     * Copied once from the camera together with cameraOrigin, so later camera changes do not move
     * the background tiling or the spinner.
     */
    private final Vector2 viewportSize;
    private final Vector2 cameraOrigin;

    /**
     * Cells marked with the available-move highlight; when non-empty they take precedence over
     * highlightedPawns, and null counts as empty.
     */
    private List<Vector2> moveTargets;
    private List<Move> highlightedPawns;
    /**
     * Cell drawn with the selection frame, or null for no frame.
     */
    private Vector2 hoverCell;

    //pawn selection
    private TextureRegion selectionRegion;

    //pawn actors
    private List<PawnActor> pawnActors;

    private Camera camera;

    protected BoardRenderer(Rules game, Camera camera) {
        this.game = game;
        this.camera = camera;

        viewportSize = new Vector2(camera.viewportWidth, camera.viewportHeight);
        cameraOrigin = new Vector2(camera.position.x, camera.position.y);

        darkSquare = AssetLoader.getInstance().getRegion("board_dark");
        lightSquare = AssetLoader.getInstance().getRegion("board_light");
        moveHighlight = AssetLoader.getInstance().getRegion("move_highlight");
        availableHighlight = AssetLoader.getInstance().getRegion("highlight_available");
        boardBackground = AssetLoader.getInstance().getRegion("board_background");
        shadowTop = AssetLoader.getInstance().getRegion("board_shadow_top");
        shadowLeft = AssetLoader.getInstance().getRegion("board_shadow_left");
        // Copies are flipped on both axes for the opposite board edges, so the shared atlas
        // regions themselves stay unflipped.
        shadowTopFlipped = new TextureRegion(shadowTop);
        shadowTopFlipped.flip(true, true);
        shadowLeftFlipped = new TextureRegion(shadowLeft);
        shadowLeftFlipped.flip(true, true);

        progressImage = new Image(AssetLoader.getInstance().getRegion("progress"));
        // Places the spinner in the viewport corner with the largest x and y, inset by its own
        // width and height.
        progressImage.setPosition(cameraOrigin.x + viewportSize.x / 2 - progressImage.getWidth(), cameraOrigin.y + viewportSize.y / 2 - progressImage.getHeight());
        // Rotating about the centre keeps the spinner turning in place.
        progressImage.setOrigin(progressImage.getWidth() / 2, progressImage.getHeight() / 2);

        // The shorter viewport side divided by the board size, e.g. a 1080x1920 viewport with size
        // 8 gives 135; it must be set before the selection texture and the pawn actors, which both
        // use it.
        cellSize = ScreenLayout.getCellSize(viewportSize, game.getSize());

        // Builds a cellSize square frame: the whole square is first filled with 90% opaque red.
        Pixmap selectionPixmap = new Pixmap(cellSize, cellSize, Pixmap.Format.RGBA8888);
        selectionPixmap.setColor(Color.rgba8888(1f, 0f, 0f, 0.9f));
        selectionPixmap.fillRectangle(0, 0, cellSize, cellSize);
        // With blending off, the transparent fill replaces the red instead of blending over it,
        // which would leave the red unchanged; this leaves a 5-pixel border, e.g. a 125x125 hole
        // for cellSize 135.
        selectionPixmap.setBlending(Pixmap.Blending.None);
        selectionPixmap.setColor(Color.rgba8888(0f, 0f, 0f, 0f));
        selectionPixmap.fillRectangle(5, 5, cellSize - 10, cellSize - 10);
        selectionRegion = new TextureRegion(new Texture(selectionPixmap));
        selectionPixmap.dispose();

        pawnActors = new ArrayList<PawnActor>();
        highlightedPawns = new ArrayList<Move>();
        moveTargets = new ArrayList<Vector2>();
        // A new Image starts visible, so it is hidden until showProgress.
        hideProgress();

        // Runs last because it needs cellSize and the pawnActors list.
        rebuildPawns();
    }

    /**
     * Strips start at y = -size*cellSize - shadow height, just past the last row; size 8, cellSize
     * 135 and height 20 give -1100.
     */
    private void drawTopShadow(Batch batch) {
        for (int i = 0; i < game.getSize(); i++)
            batch.draw(shadowTopFlipped, i * cellSize, (-(game.getSize() - 1) - 1) * cellSize - shadowTop.getRegionHeight(), cellSize, shadowTop.getRegionHeight());
    }

    /**
     * One strip per row i = 1..size at y = -i*cellSize, which lines up with row i-1; x = -width
     * puts it just outside column 0.
     */
    private void drawLeftShadow(Batch batch) {
        for (int i = 1; i <= game.getSize(); i++)
            batch.draw(shadowLeft, -shadowLeft.getRegionWidth(), -i * cellSize, shadowLeft.getRegionWidth(), cellSize);
    }

    /**
     * Mirrors the left strips at x = size*cellSize, the board's right edge.
     */
    private void drawRightShadow(Batch batch) {
        for (int i = 1; i <= game.getSize(); i++)
            batch.draw(shadowLeftFlipped, game.getSize() * cellSize, -i * cellSize, shadowLeftFlipped.getRegionWidth(), cellSize);
    }

    /**
     * Strips run along y = 0, the edge beside row 0, and extend away from the board.
     */
    private void drawBottomShadow(Batch batch) {
        for (int i = 0; i < game.getSize(); i++)
            batch.draw(shadowTop, i * cellSize, 0, cellSize, shadowTop.getRegionHeight());
    }

    /**
     * Chooses the class by the config's board type: 6 and 8 get their own subclasses, and every
     * other value gets the base renderer.
     */
    public static BoardRenderer create(Rules game, Camera camera) {
        switch (game.getConfig().getBoardType()) {
            case 6:
                return new AlternateTileRenderer(game, camera);
            case 8:
                return new InvertedTileRenderer(game, camera);

        }

        return new BoardRenderer(game, camera);
    }

    public void draw(Batch batch) {
        // Tiles start at the viewport's minimum corner; the count is the viewport size over the
        // tile width plus one to cover a partial tile, e.g. 1080/256 + 1 = 5.2, truncated to 5
        // columns.
        int yCount = (int) (viewportSize.y / boardBackground.getRegionWidth() + 1);
        int xCount = (int) (viewportSize.x / boardBackground.getRegionWidth() + 1);
        int xStart = (int) (cameraOrigin.x - viewportSize.x / 2);
        int yStart = (int) (cameraOrigin.y - viewportSize.y / 2);

        //board background
        for (int y = 0; y < yCount; y++) {
            // Each tile is drawn one pixel wider and taller than its step, so neighbouring tiles
            // overlap by a pixel.
            for (int x = 0; x < xCount; x++)
                batch.draw(boardBackground, xStart + x * boardBackground.getRegionWidth(), yStart + y * boardBackground.getRegionHeight(), boardBackground.getRegionWidth() + 1, boardBackground.getRegionWidth() + 1);
        }

        drawSquares(batch);

        drawBottomShadow(batch);
        drawLeftShadow(batch);
        drawRightShadow(batch);
        drawTopShadow(batch);

        // Move targets and pawn highlights never show together: a non-empty moveTargets list wins,
        // and otherwise the source cell (getPoint1) of each highlighted move is marked.
        if (moveTargets != null && (!moveTargets.isEmpty())) {
            //highlight available moves
            for (Vector2 target : moveTargets)
                batch.draw(availableHighlight, (int) (target.x * cellSize), (int) (-target.y * cellSize - cellSize), cellSize, cellSize);
        } else if (highlightedPawns != null && (!highlightedPawns.isEmpty())) {
            //highlight pawn source point
            for (Move pawn : highlightedPawns)
                batch.draw(moveHighlight, (int) (pawn.getPoint1().x * cellSize), (int) (-pawn.getPoint1().y * cellSize - cellSize), cellSize, cellSize);
        }

        // Drawn after the highlights so the frame sits on top of them.
        if (hoverCell != null) {
            //selection rectangle
            batch.draw(selectionRegion, (int) (hoverCell.x * cellSize), (int) (-hoverCell.y * cellSize - cellSize), cellSize, cellSize);
        }

        //pawns
        for (PawnActor pawnActor : pawnActors)
            pawnActor.drawPawn(batch);

        //progress image
        if (progressImage.isVisible())
            progressImage.draw(batch, 1);
    }

    /**
     * A cell is light when x and y have the same parity ((x ^ y) & 1 is 0), so (0,0) is light and
     * (1,0) is dark; subclasses may override this method to change the pattern.
     */
    protected void drawSquares(Batch batch) {
        //board squares
        for (int y = 0; y < game.getSize(); y++) {
            for (int x = 0; x < game.getSize(); x++) {
                int white = y ^ x;
                if ((white & 0x1) == 0)
                    batch.draw(lightSquare, x * cellSize, -y * cellSize - cellSize, cellSize, cellSize);
                else
                    batch.draw(darkSquare, x * cellSize, -y * cellSize - cellSize, cellSize, cellSize);
            }
        }
    }

    public Rules getGame() {
        return game;
    }

    public Camera getCamera() {
        return camera;
    }

    public List<PawnActor> getPawnActors() {
        return pawnActors;
    }

    /**
     * True if any actor still has an action queued; PawnActor clears its actions when a move or
     * fade finishes, so this turns false once every animation ends, and an empty board gives
     * false.
     */
    public boolean isAnimating() {
        boolean animating = false;

        for (PawnActor pawnActor : pawnActors)
            animating |= pawnActor.hasActions();

        return animating;
    }

    /**
     * Clearing the actions also removes the endless rotation that showProgress added; if the
     * spinner is already hidden, nothing happens.
     */
    public void hideProgress() {
        if (progressImage.isVisible()) {
            progressImage.setVisible(false);
            progressImage.clearActions();
        }
    }

    public boolean isProgressVisible() {
        return progressImage.isVisible();
    }

    /**
     * Replaces every actor with a new one per pawn of the current rules; each new actor registers
     * itself as its pawn's listener, and none has a PawnActor.Listener until setPawnListener is
     * called again.
     */
    public void rebuildPawns() {
        pawnActors.clear();

        GameConfig config = game.getConfig();

        for (Pawn pawn : game.getPawns())
            pawnActors.add(new PawnActor(pawn, cellSize, config.isPlayerWhite()));
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show on the next draw.
     */
    public void setMoveTargets(List<Vector2> moveTargets) {
        this.moveTargets = moveTargets;
    }

    /**
     * Clears both highlight lists in place, so lists passed to the setters are emptied for their
     * owners too and must be non-null here; it then rebuilds the actors, which drops any pawn
     * listener.
     */
    public void setGame(Rules game) {
        this.game = game;
        moveTargets.clear();
        highlightedPawns.clear();

        rebuildPawns();
    }

    /**
     * Reaches only the actors that exist now; call it again after rebuildPawns or setGame.
     */
    public void setPawnListener(PawnActor.Listener listener) {
        for (PawnActor pawnActor : pawnActors)
            pawnActor.setListener(listener);
    }

    public void setHighlightedPawns(List<Move> highlightedPawns) {
        this.highlightedPawns = highlightedPawns;
    }

    public void setHoverCell(Vector2 hoverCell) {
        this.hoverCell = hoverCell;
    }

    /**
     * Adds one full turn every 1.5 seconds, repeating until hideProgress clears it.
     */
    public void showProgress() {
        progressImage.addAction(Actions.forever(Actions.rotateBy(360f, 1.5f)));
        progressImage.setVisible(true);
    }

    /**
     * Steps the pawn animations and, only while it is shown, the spinner; draw alone advances
     * neither.
     */
    public void act(float delta) {
        for (PawnActor pawnActor : pawnActors)
            pawnActor.advance(delta);
        if (progressImage.isVisible())
            progressImage.act(delta);
    }

    public Vector2 getViewportSize() {
        return viewportSize;
    }

    /**
     * Frees the selection texture that the constructor made; the atlas regions belong to
     * AssetLoader.
     */
    public void dispose() {
        selectionRegion.getTexture().dispose();
    }
}
