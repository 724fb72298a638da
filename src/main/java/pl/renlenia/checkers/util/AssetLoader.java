/*
 * Lazily created single holder for the game's AssetManager and texture atlas. The constructor only
 * queues the atlas and two sounds. The caller must poll updateLoading until it returns true, then
 * call applyAtlasFilters, which fetches the atlas and sets linear filtering. This must happen
 * before any getRegion, because atlas stays null until then.
 */
package pl.renlenia.checkers.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import pl.renlenia.checkers.ResourcePaths;

public class AssetLoader implements Disposable {
    private TextureAtlas atlas;
    private AssetManager assets;

    private static AssetLoader instance;

    private AssetLoader() {
        assets = new AssetManager();
        assets.load(ResourcePaths.GRAPHICS_PATH + "gameAtlas.atlas", TextureAtlas.class);
        assets.load(ResourcePaths.SOUNDS_PATH + "move.mp3", Sound.class);
        assets.load(ResourcePaths.SOUNDS_PATH + "piece.mp3", Sound.class);
    }

    public static AssetLoader getInstance() {
        if (instance == null)
            instance = new AssetLoader();
        return instance;
    }

    public boolean updateLoading() {
        return assets.update();
    }

    /**
     * The name must be the full path used when loading, such as SOUNDS_PATH + "move.mp3".
     */
    public Sound getSound(String name) {
        return assets.get(name);
    }

    public TextureRegion getRegion(String name) {
        return atlas.findRegion(name);
    }

    @Override
    public void dispose() {
        if (assets != null)
            assets.dispose();
        // Dropping the instance makes the next getInstance build a new loader and queue the assets
        // again.
        instance = null;
    }

    public void applyAtlasFilters() {
        atlas = assets.get(ResourcePaths.GRAPHICS_PATH + "gameAtlas.atlas", TextureAtlas.class);
        for (Texture tex : atlas.getTextures())
            tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    public boolean isAtlasLoaded() {
        return assets.isLoaded(ResourcePaths.GRAPHICS_PATH + "gameAtlas.atlas");
    }
}
