/*
 * Exercises play: starting and leaving a stage, pausing while the playfield is hidden, key
 * movement, bullets hitting hazards, collisions costing lives, the projectile ending a stage, and
 * the end scene after the third stage. Some tests go through the real start command, so the game's
 * own threads run. Others take Emulator.playfield, resume its loops by hand and step the game with
 * update(). The hazard helper plants sprite 20 in a chosen hazard slot relative to the player and
 * adds it to the canvas's object list, so the game's update() can make it meet the player or a
 * bullet.
 */
package com.jalraria.jack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalraria.scene.BackgroundCanvas;
import com.jalraria.sprite.anim.ResourceLoader;
import com.siemens.mp.game.Sprite;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PlayTest {
    /** A hazard in the slot, at this offset from the player. */
    private static Hazard hazard(GameCanvas game, int slot, int dx, int dy) throws Exception {
        Sprite player = GameCanvas.getPlayer(game);
        // Sprite 20 is one of the stage sprites that loadSprites reads.
        Sprite sprite = ResourceLoader.getSprite(20);
        sprite.setPosition(player.getXPosition() + dx, player.getYPosition() + dy);
        Hazard hazard = GameCanvas.getObstacles(game)[slot];
        hazard.reset((byte) slot, game, sprite, SpriteType.firstType, (byte) 1);
        hazard.setActive(true);
        game.objects.addObject(sprite);
        return hazard;
    }

    @Test
    public void startShowsStageZerosPlayfieldAndMenuLeavesIt() throws Exception {
        Jack jack = Emulator.start();
        Emulator.press(jack, Jack.startCommand);
        GameCanvas game = Emulator.waitFor(jack, GameCanvas.class);
        assertEquals(0, GameState.stage);
        // 10 is one of the common sprites; 20, 21, 22 and 30 are the stage sprites.
        for (int id : new int[] {10, 20, 21, 22, 30}) {
            assertNotNull(ResourceLoader.getSpriteData(id));
        }
        assertEquals(Arrays.asList("Start", "Menu"), Emulator.labels(game));
        Emulator.press(jack, GameCanvas.menuCommand);
        Emulator.waitFor(jack, BackgroundCanvas.class);
        assertFalse(GameCanvas.isVisible(game));
    }

    /** Whether the track scrolls, that is, whether the game's tick loop runs. */
    private static boolean scrolls(GameCanvas game) throws InterruptedException {
        // Samples the scroll position 200 ms apart; any change means the tick loop advanced.
        short scrollX = GameCanvas.getScrollX(game);
        Thread.sleep(200);
        return GameCanvas.getScrollX(game) != scrollX;
    }

    @Test
    public void hidingThePlayfieldPausesItAndStartOnItBeginsANewGame() throws Exception {
        Jack jack = Emulator.start();
        Emulator.press(jack, Jack.startCommand);
        GameCanvas first = Emulator.waitFor(jack, GameCanvas.class);
        // Allows up to 100 samples, about twenty seconds, for the loop to start moving.
        for (int i = 0; i < 100 && !scrolls(first); i++) {
        }
        Form other = new Form("other");
        Display.getDisplay(jack).setCurrent(other);
        Emulator.waitFor(jack, other);
        Thread.sleep(50); // a tick already under way when the playfield was hidden still ends
        assertFalse(scrolls(first));
        Display.getDisplay(jack).setCurrent(first);
        Emulator.waitFor(jack, first);
        assertTrue(scrolls(first));
        // Score and lives are set away from their start values so the assertions below show that
        // Start resets them: score 0, lives 2, stage 0.
        GameState.score = 300;
        GameState.lives = 1;
        Emulator.press(jack, GameCanvas.startCommand);
        // Waits up to five seconds for a new canvas to replace the first.
        for (int i = 0; i < 500 && GameState.gameCanvas == first; i++) {
            Thread.sleep(10);
        }
        assertNotSame(first, Emulator.waitFor(jack, GameCanvas.class));
        assertEquals(0, GameState.score);
        assertEquals(2, GameState.lives);
        assertEquals(0, GameState.stage);
    }

    @Test
    public void arrowKeysMoveThePlayerByThreeInsideThePlayfield() throws Exception {
        GameCanvas game = Emulator.playfield();
        // This canvas was never shown, so its loops are resumed by hand before keys or update()
        // can act.
        GameCanvas.resumeLoops(game);
        Sprite player = GameCanvas.getPlayer(game);
        int x = player.getXPosition();
        // RIGHT, then KEY_NUM4 twice: +3 −3 −3 leaves the player 3 pixels left of the start.
        game.keyPressed(game.getKeyCode(Canvas.RIGHT));
        game.keyPressed(Canvas.KEY_NUM4);
        game.keyPressed(Canvas.KEY_NUM4);
        assertEquals(x - 3, player.getXPosition());
        // A hundred UP presses would move far past the top, so the player must stop at a y above 5
        // and no more than 8.
        for (int i = 0; i < 100; i++) {
            game.keyPressed(game.getKeyCode(Canvas.UP));
        }
        assertTrue(player.getYPosition() > 5 && player.getYPosition() <= 8);
    }

    @Test
    public void aBulletOnAHazardScoresFifteenAndFreesItsSlot() throws Exception {
        GameCanvas game = Emulator.playfield();
        GameCanvas.resumeLoops(game);
        // The hazard sits 40 pixels to the right and 4 below the player. Fire is pressed, then up
        // to 20 update() calls give the bullet time to reach it.
        Hazard hazard = hazard(game, 0, 40, 4);
        game.keyPressed(game.getKeyCode(Canvas.FIRE));
        for (int i = 0; i < 20 && hazard.isActive(); i++) {
            game.update();
        }
        assertFalse(hazard.isActive());
        // A hit frees the slot: it goes inactive, drops its sprite and adds 15 to the score from
        // start()'s 0.
        assertNull(hazard.getSprite());
        assertEquals(15, GameState.score);
    }

    @Test
    public void aHazardOnThePlayerCostsALifeAndTheLastEndsInTheScoreCheck() throws Exception {
        GameCanvas game = Emulator.playfield();
        Jack jack = GameState.midlet;
        Displayable intro = Display.getDisplay(jack).getCurrent();
        GameCanvas.resumeLoops(game);
        // A hazard placed exactly on the player takes a life on one update, 2 down to 1, and
        // starts the respawn.
        hazard(game, 0, 0, 0);
        game.update();
        assertEquals(1, GameState.lives);
        assertTrue(GameCanvas.isRespawning(game));

        // The new canvas keeps the static lives count. A hit at a 4-pixel offset takes the last
        // life, and no respawn follows.
        game = new GameCanvas();
        GameCanvas.resumeLoops(game);
        hazard(game, 1, 4, 4);
        game.update();
        assertEquals(0, GameState.lives);
        assertFalse(GameCanvas.isRespawning(game));
        // The playfield is hidden and left for three seconds, then the loops are resumed by hand.
        // From there the game is expected to end back on the intro.
        Display.getDisplay(jack).setCurrent(new Form("hidden"));
        Thread.sleep(3000);
        GameCanvas.resumeLoops(game);
        Emulator.waitFor(jack, intro);
    }

    @Test
    public void theProjectileEndsTheStageAndTheNextOneLoads() throws Exception {
        GameCanvas game = Emulator.playfield();
        Hazard[] slots = GameCanvas.getObstacles(game);
        // Updates run until slot 3 holds a Projectile. Whenever the scroll stands at −870, a
        // hazard is planted in slot 3, 60 pixels right and 70 up from the player.
        while (!(slots[3] instanceof Projectile)) {
            if (GameCanvas.getScrollX(game) == -870) {
                hazard(game, 3, 60, -70);
            }
            game.update();
        }
        Hazard moved = slots[0];
        // At that point slot 0 is expected to hold an active hazard and slots 1 and 2 to be free.
        assertTrue(moved.isActive());
        assertFalse(slots[1].isActive() || slots[2].isActive());

        Hazard projectile = slots[3];
        // The score starts at 0 after start(), and each of the first 19 hits adds 5, so after hit
        // n it is 5n.
        for (int hit = 1; hit < 20; hit++) {
            projectile.onHit();
            assertEquals(5 * hit, GameState.score);
        }
        // The twentieth hit adds its 5 plus 60 for a total of 160, deactivates the projectile and
        // loads stage 1 on a new canvas.
        projectile.onHit();
        assertEquals(5 * 20 + 60, GameState.score);
        assertFalse(projectile.isActive());
        GameCanvas next = Emulator.waitFor(GameState.midlet, GameCanvas.class);
        assertEquals(1, GameState.stage);
        assertSame(next, GameState.gameCanvas);
    }

    @Test
    public void afterTheThirdStageTheEndSceneLeadsToTheScoreCheck() throws Exception {
        Jack jack = Emulator.start();
        Displayable intro = Display.getDisplay(jack).getCurrent();
        // Stage 2 is the third stage. Advancing from it with a score shows the end scene for at
        // least three seconds, then the entry form, and stage sprite 30 is dropped from the cache.
        GameState.stage = 2;
        GameState.score = 120;
        GameState.advanceStage();
        Emulator.waitFor(jack, jack.scene);
        Thread.sleep(3000);
        assertSame(jack.scene, Display.getDisplay(jack).getCurrent());
        assertEquals("Enter highscore", Emulator.waitFor(jack, Form.class).getTitle());
        assertNull(ResourceLoader.getSpriteData(30));

        // With a score of 0 the same end scene leads back to the intro rather than the entry form.
        GameState.stage = 2;
        GameState.score = 0;
        GameState.advanceStage();
        Emulator.waitFor(jack, jack.scene);
        Emulator.waitFor(jack, intro);
    }
}
