package pl.renlenia.checkers;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.render.BoardRenderer;
import pl.renlenia.checkers.rules.BoardController;
import pl.renlenia.checkers.rules.Rules;
import pl.renlenia.checkers.util.AssetLoader;
import pl.renlenia.checkers.util.ScreenLayout;

/**
 * libGDX entry point that owns the rule state, the input controller and the board renderer. The
 * renderer is built in resize, which libGDX calls after create and before the first render.
 */
public class CheckersGame extends ApplicationAdapter {

    // Basics
    private SpriteBatch batch;
    private BoardRenderer boardRenderer;
    private Camera camera;

    // Checkers components.
    protected GameConfig model;
    protected BoardController controller;
    protected Rules state;

    /**
     * The config, controller and rule state are built here, before any GL context exists. Only the
     * sprite batch and assets wait for create.
     */
    public CheckersGame(GameConfig gameConfig) {
        model = gameConfig;
        controller = new BoardController(model);
        state = Rules.create(model);
    }

    /**
     * Blocks the calling thread until every queued asset has finished loading, so it must run on
     * the thread that owns the GL context.
     */
    private void loadAssets() {
        // Prepare graphics resources.
        AssetLoader.getInstance().dispose();

        // Load assets.
        while (!AssetLoader.getInstance().updateLoading()) {
            // Busy-wait until loading finishes.
        }
        AssetLoader.getInstance().applyAtlasFilters();
    }

    /**
     * Builds a fresh rule state from the same config and hands it to the controller.
     */
    public void restart() {
        state = Rules.create(model);
        controller.reset(state);
    }

    public void setGameListener(GameListener listener) {
        controller.setListener(listener);
    }

    @Override
    public void create() {
        loadAssets();
        batch = new SpriteBatch();

        // The controller receives touch and key input directly; nothing else sees it.
        Gdx.input.setInputProcessor(controller);
        camera = new OrthographicCamera();
    }

    @Override
    public void dispose() {
        batch.dispose();
        if (boardRenderer != null) boardRenderer.dispose();
        AssetLoader.getInstance().dispose();
    }

    @Override
    public void render() {
        // The renderer and the controller advance by the same frame delta before anything is
        // drawn.
        boardRenderer.act(Gdx.graphics.getDeltaTime());
        controller.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The projection must be set before begin(), because the batch applies it when the batch
        // starts.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        boardRenderer.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // A square window counts as portrait.
        boolean isLandscape = width > height;
        Input.Orientation orientation = isLandscape ? Input.Orientation.Landscape : Input.Orientation.Portrait;
        Vector2 resolution = ScreenLayout.getReferenceSize(orientation);
        // The camera is centred on an offset that depends on both orientation and board size, so a
        // board size change needs a resize to re-centre.
        Vector2 offset = ScreenLayout.computeOffset(orientation, state.getSize());
        camera.viewportWidth = resolution.x;
        camera.viewportHeight = resolution.y;
        camera.position.set(offset, 0);
        camera.update();

        // Reload all assets if the atlas is no longer loaded.
        if (!AssetLoader.getInstance().isAtlasLoaded()) {
            // The renderer below is rebuilt only after the atlas is available again.
            loadAssets();
        }
        // A new renderer is created on every resize so it uses the updated camera. The controller
        // must then be pointed at it. The old renderer's texture is freed first.
        if (boardRenderer != null) boardRenderer.dispose();
        boardRenderer = BoardRenderer.create(state, camera);
        controller.setRenderer(boardRenderer);
    }

    /**
     * Interface used to pass events from game to other components, like UI.
     */
    public interface GameListener {

        /**
         * In case of draw in game.
         */
        void onDraw();

        /**
         * Turn was changed.
         *
         * @param isWhiteTurn indicate which player has current turn.
         */
        void onTurnChanged(boolean isWhiteTurn);

        /**
         * Game is over.
         *
         * @param win indicate which player won.
         */
        void onGameOver(boolean win);
    }
}
