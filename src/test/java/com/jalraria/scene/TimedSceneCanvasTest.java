/*
 * Drives a TimedSceneCanvas directly, never shown on the display, and records the event codes its
 * listener receives. Each paint sends a FRAME event, a set delay brings one TIMEOUT event, and
 * setting a background cancels a pending timeout.
 */
package com.jalraria.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalraria.jack.Emulator;
import com.jalraria.scene.event.Event;
import com.jalraria.scene.event.EventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TimedSceneCanvasTest {
    /**
     * Events may come from a timer thread while the test reads, so the list is synchronized.
     */
    private final List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
    private TimedSceneCanvas scene;
    private Image image;
    private Graphics graphics;

    @Before
    public void setUp() throws Exception {
        Emulator.boot();
        image = Image.createImage(8, 8);
        graphics = Image.createImage(16, 16).getGraphics();
        scene = new TimedSceneCanvas();
        scene.setBackground(image);
        scene.setListener(new EventListener() {
            public void onEvent(Event event) {
                codes.add(event.getCode());
            }
        });
    }

    @Test
    public void eachPaintSendsAFrameAndOneTimeoutFollowsTheDelay() throws Exception {
        scene.setDelay(100);
        long start = System.currentTimeMillis();
        scene.paint(graphics);
        scene.paint(graphics);
        // Two paints should give two FRAMEs, and the TIMEOUT should arrive no earlier than the 100
        // ms delay. The wait gives up after two seconds.
        while (codes.size() < 3 && System.currentTimeMillis() - start < 2000) {
            Thread.sleep(5);
        }
        assertTrue(System.currentTimeMillis() - start >= 100);
        // Waiting another 200 ms shows that the delay fires only once.
        Thread.sleep(200);
        assertEquals(List.of(Event.FRAME, Event.FRAME, Event.TIMEOUT), codes);
    }

    @Test
    public void aNewBackgroundCancelsThePendingTimeout() throws Exception {
        scene.setDelay(50);
        // Setting the background after the delay cancels the timeout. After 250 ms, five times the
        // delay, only the paint's FRAME has arrived.
        scene.setBackground(image);
        scene.paint(graphics);
        Thread.sleep(250);
        assertEquals(List.of(Event.FRAME), codes);
    }

    @Test
    public void clearCommandsRemovesTheCommandsItAdded() throws Exception {
        scene.addCommand(new Command("A", Command.SCREEN, 1));
        scene.addCommand(new Command("B", Command.BACK, 1));
        scene.clearCommands();
        // Both the SCREEN and the BACK command are gone, so clearCommands removes commands of any
        // type.
        assertEquals(List.of(), Emulator.labels(scene));
    }
}
