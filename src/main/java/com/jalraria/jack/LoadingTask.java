package com.jalraria.jack;

import com.jalraria.sprite.anim.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a stage while the loading screen shows, then shows its playfield. The first run also
 * reads the common sprites that follow the loading animation in common.pkg.
 */
public class LoadingTask implements Runnable {
    public static InputStream commonStream;

    private static final int[] commonIds = {0, 1, 2, 3, 10, 11, 12, 26, 27, 40, 100, 101};
    private static final int[] stageIds = {20, 21, 22, 30};

    public void run() {
        try {
            // Sprites must be in the cache before the playfield is built, since the playfield is
            // made from them.
            loadSprites();
            GameState.gameCanvas = new GameCanvas();
            GameState.gameCanvas.setCommandListener(GameState.midlet);
            GameState.loadingScreen.stopAnimation();
            GameState.display.setCurrent(GameState.gameCanvas);
        } catch (Exception e) {
            // If loading fails, the loading screen is never stopped or replaced and stays on the
            // display.
            e.printStackTrace();
        }
    }

    /**
     * Reads the common sprites once, then the current stage's sprites, and readies the paths.
     */
    static void loadSprites() throws IOException {
        // The stream is open only before the first run. It is closed and cleared here, so later
        // stages read their own file alone.
        if (commonStream != null) {
            // The ids are read one after another from one stream, so their order must match the
            // order of the sprites in the file.
            for (int i = 0; i < commonIds.length; i++) {
                ResourceLoader.putSprite(commonStream, commonIds[i]);
            }
            commonStream.close();
            commonStream = null;
        }
        // The file is named by stage number, for example stage 0 reads
        // /com/jalraria/jack/data/stage0.pkg.
        InputStream stageStream = LoadingTask.class.getResourceAsStream(new StringBuffer().append("/com/jalraria/jack/data/stage").append(GameState.stage).append(".pkg").toString());
        for (int i = 0; i < stageIds.length; i++) {
            ResourceLoader.putSprite(stageStream, stageIds[i]);
        }
        stageStream.close();
        SpriteTypePicker.create();
    }
}
