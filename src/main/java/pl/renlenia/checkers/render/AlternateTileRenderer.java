/*
 * Draws the board squares as a grid of light and dark tiles, using the inherited rules, cell size
 * and square textures.
 */
package pl.renlenia.checkers.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.checkers.rules.Rules;

public class AlternateTileRenderer extends BoardRenderer {


    protected AlternateTileRenderer(Rules rules, Camera camera) {
        super(rules, camera);
    }

    @Override
    protected void drawSquares(Batch batch) {
        for(int r = 0; r < game.getSize(); ++r)
        {
            for(int f = 0; f < game.getSize(); ++f)
            {
                final TextureRegion selectedRegion;
                // Odd parity of f plus r picks the light tile: (0, 0) is dark and (1, 0) light.
                // Row r spans y from -(r+1)*cellSize to -r*cellSize, so rows grow downward.
                if(((f ^ r) & 1) != 0) {
                    selectedRegion = lightSquare;
                } else {
                    selectedRegion = darkSquare;
                }
                batch.draw(selectedRegion, f * cellSize, -r * cellSize  - cellSize, cellSize, cellSize);
            }
        }
    }
}
