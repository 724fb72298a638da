/*
 * Connects touch input and computer players to the checkers model and runs the turn state machine
 * that update drives once per frame. The model is always the renderer's game, so nearly every
 * method needs setRenderer to have been called first. In RUNNING, the controller watches for a
 * change of side and, once the renderer is idle, either ends the game or switches to
 * MOVE_IN_PROGRESS. MOVE_IN_PROGRESS asks the active player for a move, on the render thread or on
 * a worker thread, and applies it. touchDown and touchUp share selection, highlights and
 * mustContinue to let a human pick a pawn, then a target cell, and then finish any capture chain.
 */
package pl.renlenia.checkers.rules;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.renlenia.checkers.CheckersGame;
import pl.renlenia.checkers.ResourcePaths;
import pl.renlenia.checkers.util.AssetLoader;
import pl.renlenia.checkers.util.ScreenLayout;
import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.HumanPlayer;
import pl.renlenia.checkers.model.MinMaxPlayer;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.model.Player;
import pl.renlenia.checkers.model.idle.IdlePlayer;
import pl.renlenia.checkers.render.BoardRenderer;
import pl.renlenia.checkers.render.PawnActor;

/**
 * Turns touches into moves and drives the turn state machine. update must be called every frame,
 * and setRenderer must be called before any touch arrives.
 */
public class BoardController extends InputAdapter implements PawnActor.Listener {
    /**
     * RUNNING waits for an idle renderer, and MOVE_IN_PROGRESS asks a player for a move. WIN and
     * DRAW each fire one listener call and then pass to END, which only keeps the progress
     * indicator hidden.
     */
    public enum TurnState {
        WIN, DRAW, MOVE_IN_PROGRESS, RUNNING, END
    }

    /**
     * Index 0 is always a HumanPlayer and index 1 is the opponent chosen from the config.
     * activePlayer picks one of them by the sign of the model's current type.
     */
    private Player[] players;
    private BoardRenderer renderer;
    /**
     * The side last seen to move, as recorded by the RUNNING branch. It stays null until the first
     * update, so the first frame always announces a turn.
     */
    private Pawn.Type currentPlayer;
    /**
     * The touched pawn's square and its legal moves, or null when nothing is selected.
     */
    private Selection selection;

    private CheckersGame.GameListener listener;
    private MoveListener moveListener;
    /**
     * True while a capture chain made by touch is unfinished. It stops touchDown from selecting
     * another pawn until applyMove returns true.
     */
    private boolean mustContinue;
    /**
     * A move chosen by a player but not yet fully applied. After a false applyMove it holds the
     * first mandatory follow-up, so the next MOVE_IN_PROGRESS pass applies that follow-up without
     * asking the player again.
     */
    private Move pendingMove;
    private List<Vector2> highlights = new ArrayList<>();
    private TurnState state = TurnState.RUNNING;

    private GameConfig options;

    public BoardController(GameConfig options) {
        this.options = options;
        initPlayers(options);
    }

    private void initPlayers(GameConfig options) {
        // An online game always gets an IdlePlayer, whatever the CPU setting. Otherwise the
        // opponent is a MinMaxPlayer when the CPU is enabled, or a second HumanPlayer when it is
        // not.
        Player opponent = options.isOnline() ? new IdlePlayer() :
                (options.isCpuEnabled()) ?
                        new MinMaxPlayer(options.getDifficultyLevel()) :
                        new HumanPlayer();

        players = new Player[]{
                new HumanPlayer(),
                opponent
        };
    }

    // Pawn types with a positive value belong to the first player.
    private Player activePlayer() {
        return players[getModel().getCurrentType().getValue() > 0 ? 0 : 1];
    }

    private Vector2 toBoardCoords(int screenX, int screenY) {
        Vector3 wCoords = new Vector3(screenX, screenY, 0);
        // unproject maps screen pixels through the renderer's camera into world space, where
        // touchUp lays out its cell rectangles.
        wCoords = renderer.getCamera().unproject(wCoords);
        return new Vector2(wCoords.x, wCoords.y);
    }

    private boolean isGameOver() {
        return (checkGameEnd() != null);
    }

    private boolean isHumanTurn() {
        return activePlayer().isHuman();
    }


    private static boolean isOpponent(Pawn.Type type1, Pawn.Type type2) {
        return (!Rules.isSameSide(type1, type2));
    }

    // No moves for the side to play: a draw if the other side is stuck as well, otherwise a win.
    private TurnState checkGameEnd() {
        // Works on a copy because the setCurrentType call below would otherwise change which side
        // plays on the live model.
        Rules model = getModel().copy();
        List<Move> moves = model.getAllMoves();
        if (moves.isEmpty()) {
            // Negating currentPlayer's value gives the other side's type, so this relies on the
            // RUNNING branch having already set currentPlayer.
            model.setCurrentType(Pawn.Type.getPawnType(-currentPlayer.getValue()));
            moves = model.getAllMoves();
            if (moves.isEmpty()) {
                return TurnState.DRAW;
            } else {
                return TurnState.WIN;
            }
        }
        return null;
    }

    private void notifyDraw() {
        if (listener != null) {
            listener.onDraw();
        }
    }

    private void notifyTurnChanged(boolean isWhiteTurn) {
        if (listener != null) {
            listener.onTurnChanged(isWhiteTurn);
        }
    }

    private void notifyWinner(boolean whiteWon) {
        if (listener != null) {
            listener.onGameOver(whiteWon);
        }
    }

    private void updateState() {
        switch (state) {
            case MOVE_IN_PROGRESS:
                // Starts only when nothing is animating and progress is hidden. Because
                // showProgress is called right away, the same turn is not started again on later
                // frames while the posted task or the thread is still pending.
                if (!renderer.isProgressVisible() && !renderer.isAnimating()) {

                    renderer.showProgress();
                    // Local players choose on the render thread, inside a runnable posted to run
                    // on a later frame.
                    if (activePlayer().isLocal()) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // As for the other players, the player is asked at the start of a
                                // turn, and a null choice returns to RUNNING.
                                if (pendingMove == null) {
                                    pendingMove = activePlayer().chooseMove(getModel());
                                }
                                if (pendingMove == null) {
                                    state = TurnState.RUNNING;
                                } else if (applyMove(pendingMove)) {
                                    pendingMove = null;
                                    state = TurnState.RUNNING;
                                } else {
                                    // A false result means the capture chain goes on. The first
                                    // mandatory follow-up becomes pendingMove and the state stays
                                    // MOVE_IN_PROGRESS, so once hideProgress runs, the next idle
                                    // frame applies it. This assumes a false result always comes
                                    // with at least one follow-up.
                                    pendingMove = pendingMove.getMandatoryMoves().get(0);
                                }
                                renderer.hideProgress();
                            }
                        });
                    } else {
                        // The move is chosen off the render thread and applied back on it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The worker thread only chooses the move; pendingMove is then
                                // read by the runnable posted below.
                                if (pendingMove == null) {
                                    pendingMove = activePlayer().chooseMove(getModel());
                                }
                                // Posting back keeps applyMove and every renderer call on the
                                // render thread.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pendingMove == null) {
                                            // With no move chosen, the state returns to RUNNING,
                                            // so the turn is tried again on a later frame.
                                            renderer.hideProgress();
                                            state = TurnState.RUNNING;
                                        } else {
                                            if (applyMove(pendingMove)) {
                                                pendingMove = null;
                                                state = TurnState.RUNNING;
                                            } else {
                                                pendingMove = pendingMove.getMandatoryMoves().get(0);
                                            }
                                            renderer.hideProgress();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
            case RUNNING:
                    Pawn.Type currentType = renderer.getGame().getCurrentType();

                    if (currentPlayer == null) {
                        currentPlayer = currentType;
                        notifyTurnChanged(currentType == Pawn.Type.PAWN_B || currentType == Pawn.Type.KING_B);
                    } else if (isOpponent(currentType, currentPlayer)) {
                        currentPlayer = currentType;
                        // The flag passed is true for the B side's types.
                        notifyTurnChanged(currentType == Pawn.Type.PAWN_B || currentType == Pawn.Type.KING_B);
                    }
                    if (!renderer.isAnimating() && !renderer.isProgressVisible()) {
                        TurnState gameEnd = checkGameEnd();
                        if (gameEnd != null) {
                            state = gameEnd;
                        } else if (isHumanTurn()) {
                            if (activePlayer().isLocal()) {
                                state = TurnState.MOVE_IN_PROGRESS;
                            }
                        } else {
                            state = TurnState.MOVE_IN_PROGRESS;
                        }
                    }
                break;
            case WIN:
                // The side to move has no moves here. The flag is true when that side,
                // currentPlayer, is of type A.
                notifyWinner(currentPlayer == Pawn.Type.PAWN_A || currentPlayer == Pawn.Type.KING_A);
                state = TurnState.END;
                break;
            case DRAW:
                notifyDraw();
                state = TurnState.END;
                break;
            case END:
                // END is final. Touch handlers return false in this state, and each frame here
                // only keeps the progress indicator hidden.
                renderer.hideProgress();
                break;
        }
    }

    private void syncView() {
        if (selection != null) {
            // With a selection, its targets are highlighted and its origin becomes the hover cell;
            // without one, both are cleared. The board-help squares are pushed in either case.
            renderer.setHighlightedPawns(selection.targets);
            renderer.setHoverCell(selection.origin);
        } else {
            renderer.setHighlightedPawns(new ArrayList<Move>());
            renderer.setHoverCell(null);
        }
        renderer.setMoveTargets(highlights);
    }

    @Override
    public void onMoveStart() {
        if (options.isSoundEnabled()) {
            AssetLoader.getInstance().getSound(ResourcePaths.SOUNDS_PATH + "move.mp3").play(0.7f);
        }
    }

    @Override
    public void onFadeEnd() {
        if (options.isSoundEnabled()) {
            AssetLoader.getInstance().getSound(ResourcePaths.SOUNDS_PATH + "piece.mp3").play(1f);
        }
        // The listener is attached again after every rebuild, as setRenderer and reset also do.
        renderer.rebuildPawns();
        renderer.setPawnListener(this);
    }

    @Override
    public void onMoveEnd() {
    }

    public Rules getModel() {
        return renderer.getGame();
    }


    /**
     * Applies the move to the live model. Callers treat false as an unfinished capture chain when
     * the move has mandatory follow-ups.
     */
    public boolean applyMove(Move move) {
        return getModel().applyMove(move);
    }

    public void reset(Rules model) {
        // Builds new player objects from the same config and attaches the listener to the new
        // game.
        initPlayers(options);
        renderer.setGame(model);
        renderer.setPawnListener(this);
        renderer.setMoveTargets(Collections.<Vector2>emptyList());
        // Clearing the state, selection, chain flag and pending move keeps a half-finished move
        // from the old game from carrying over.
        this.state = TurnState.RUNNING;
        selection = null;
        mustContinue = false;
        pendingMove = null;
    }

    @Override
    public boolean touchDown(int originScreenX, int originScreenY, int pointer, int button) {
        if (state == TurnState.END) return false;
        // Touch selection happens only on a human turn whose player is not local, and never while
        // a capture chain is pending.
        if (isHumanTurn() && !activePlayer().isLocal() && !mustContinue) {
            Vector2 origin = toBoardCoords(originScreenX, originScreenY);
            for (PawnActor pawn : renderer.getPawnActors()) {
                if (pawn.containsPoint(origin.x, origin.y)) {
                    if (Rules.isSameSide(pawn.getPawn().getType(), getModel().getCurrentType())) {
                        // Sets the model's current type to the touched pawn's exact type, which
                        // may be a king. Because that type is on the same side, RUNNING does not
                        // treat it as a turn change.
                        getModel().setCurrentType(pawn.getPawn().getType());
                        selection = new Selection();
                        selection.origin = new Vector2(pawn.getPawn().getPosition());
                        selection.targets = getModel().getMovesFrom(selection.origin);
                        if (selection.targets.isEmpty()) {
                            selection = null;
                        }
                        break;
                    }
                }
            }
            highlights.clear();
            // With board help on and nothing selected, one highlight is shown per distinct
            // starting square among all legal moves. Example: a pawn with two moves from (1,2)
            // shows one highlight, since contains compares with Vector2.equals.
            if (selection == null && options.isBoardHelp()) {
                List<Move> moves = renderer.getGame().getAllMoves();
                List<Vector2> targets = new ArrayList<>();
                for (Move m : moves) {
                    if (!targets.contains(m.getPoint0())) {
                        targets.add(m.getPoint0());
                    }
                }
                highlights = targets;
                renderer.setMoveTargets(highlights);
            }
        }
        syncView();
        return super.touchDown(originScreenX, originScreenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (state == TurnState.END) return false;
        if (selection != null) {
            // The cell size in world units, derived from the viewport and the board's size.
            int size = ScreenLayout.getCellSize(renderer.getViewportSize(), renderer.getGame().getSize());
            Vector2 target = toBoardCoords(screenX, screenY);
            Move targetMove = null;
            for (Move move : selection.targets) {
                // Only moves from the current origin count. During a chain, the origin is the
                // square where the previous jump landed.
                if (selection.origin.equals(move.getPoint0())) {
                    // World y grows upward while board rows grow downward, so row r spans y from
                    // -(r+1)*size to -r*size. Example: size 50 and target (2,3) give a rectangle
                    // from x 100 to 150 and y -200 to -150.
                    if (new Rectangle(move.getPoint1().x * size, -move.getPoint1().y * size - size, size, size).contains(target.x, target.y)) {
                        targetMove = move;
                        break;
                    }
                }
            }
            if (targetMove != null) {
                boolean result = applyMove(targetMove);
                if (moveListener != null) {
                    // The game-over check runs only after a complete move, because a partial chain
                    // leaves the same side to play.
                    moveListener.onMoveMade(this.renderer.getGame(), targetMove, result, result && isGameOver());
                }
                if (result) {
                    selection = null;
                    mustContinue = false;
                } else if (targetMove.hasMandatoryMoves()) {
                    selection.targets = targetMove.getMandatoryMoves();
                    selection.origin = targetMove.getPoint1();
                    mustContinue = true;
                }
                syncView();
            }
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * delta is not used; the state machine advances once per call.
     */
    public void update(float delta) {
        updateState();
    }

    public void setRenderer(BoardRenderer renderer) {
        this.renderer = renderer;
        // The listener is attached before the first syncView.
        renderer.setPawnListener(this);
        syncView();
    }

    public void setListener(CheckersGame.GameListener listener) {
        this.listener = listener;
    }

    public static class Selection {
        Vector2 origin = new Vector2();
        List<Move> targets = Collections.emptyList();
    }

    public interface MoveListener {
        /**
         * isValid is applyMove's result. gameOver can be true only when isValid is true and
         * checkGameEnd then finds no moves for the side to play.
         */
        void onMoveMade(Rules model, Move move, boolean isValid, boolean gameOver);
    }
}
