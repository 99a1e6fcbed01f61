package com.jalraria.jack;

import com.jalraria.scene.event.Event;
import com.jalraria.scene.event.EventListener;
import com.jalraria.sprite.anim.ResourceLoader;
import com.jalraria.sprite.anim.Screen;
import com.jalraria.jack.international.Translation;
import javax.microedition.lcdui.Display;

/**
 * A class containing important static state information.
 */
public class GameState {

    //  The MIDlet itself, to get the full state
    public static Jack midlet;

    // A reference to the GameCanvas object
    public static GameCanvas gameCanvas;

    // A reference to the loading screen, shown while the next stage loads
    public static Screen loadingScreen;

    // A reference to the Display object
    public static Display display;

    // The current stage; -1 before the first one, the game ends at 3
    public static byte stage = -1;

    // The current score
    public static short score;

    // The lives left
    public static byte lives = 2;

    // Option flags
    public static boolean soundOn = true, vibrateOn = true, musicOn = true;

    // The current translation
    public static Translation strings;

    /**
     * Advances to the next stage. After the last stage the canvas is shown
     * again and the score is checked once the canvas reports a TIMEOUT
     * event; otherwise the loading screen is shown while the next stage loads.
     */
    public static void advanceStage() {

        // Increase the stage
        stage++;

        // Are we at the end of the game?
        if (stage == 3) {

            // Frees the stage's sprites 20, 21, 22 and 30; the next game loads them again.
            ResourceLoader.removeSprite(20);
            ResourceLoader.removeSprite(21);
            ResourceLoader.removeSprite(22);
            ResourceLoader.removeSprite(30);

            // Destroy the SpriteTypePicker
            SpriteTypePicker.destroy();

            // Set the canvas to null (garbage collection)
            gameCanvas = null;

            // Call the garbage collector
            System.gc();

            // Set the delay in the canvas
            midlet.scene.setDelay(3500);

            // Add an event listener which checks the score once the canvas
            // is ready
            midlet.scene.setListener(new EventListener() {

                /**
                 * This will be called whenever something occurs within the
                 * observed object for which the listener has been registered.
                 *
                 * @param e The event that occured
                 */
                public void onEvent(Event e) {

                    // Is the canvas ready?
                    if (e.getCode() == Event.TIMEOUT)
                        checkScore();
                }
            });

            // Show the canvas
            display.setCurrent(midlet.scene);
        }

        // Else advance to the next level
        else {

            // Set the loading screen
            display.setCurrent(loadingScreen);

            // Start a task to load a new level
            (new Thread(new LoadingTask())).start();
        }
    }

    /***
     * Clears the state in order to start a new game.
     */
    public static void reset() {
        // These must match the field initialisers so that a new game starts just like the first
        // one.
        stage = -1;
        score = 0;
        lives = 2;
    }

    /**
     * Provides the stored canvas.
     *
     * @return The stored canvas
     */
    public static GameCanvas getGameCanvas() {
        // Returns the static canvas reference, which advanceStage() sets to null at the end of the
        // game.
        return gameCanvas;
    }

    /**
     * Checks the score for whether it qualifies for the highscore table and
     * then generates a command on the midlet.
     */
    public static void checkScore() {

        // Make sure the highscore table object exists
        if (midlet.scores == null)
            midlet.scores = new HighscoreTable();

        // Check if it qualifies
        if (score > 0 && midlet.scores.qualifies(score))
            midlet.commandAction(Jack.saveScoreCommand, gameCanvas);
        else
            midlet.commandAction(Jack.continueCommand, gameCanvas);
    }
}
