/*
 * Checks that a started Jack shows the intro canvas with a background and its five commands in
 * order, and that start has already built the loading screen and opened the common sprite stream.
 */
package com.jalraria.jack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalraria.scene.BackgroundCanvas;

import java.util.Arrays;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheIntroWithItsCommandsAndBuildsTheLoadingScreen() throws Exception {
        Jack jack = Emulator.start();
        BackgroundCanvas intro = (BackgroundCanvas) Display.getDisplay(jack).getCurrent();
        assertNotNull(intro.getBackground());
        assertEquals(Arrays.asList("Start", "Highscores", "Vibration off", "Info", "Quit"), Emulator.labels(intro));
        assertNotNull(GameState.loadingScreen);
        assertNotNull(LoadingTask.commonStream);
    }
}
