/*
 * Boots one emulator with no window per JVM and gives the tests shared helpers. start() clears the
 * static state that survives between tests: the GameState fields, the sprite cache and the stored
 * highscore table. It then registers and starts a fresh Jack and waits for its intro. playfield()
 * builds on start() to load stage 0's sprites and build a GameCanvas that is never shown. The
 * waitFor methods poll the display every 10 ms. labels and press read and fire screen commands the
 * way a user would, but on the calling test thread.
 */
package com.jalraria.jack;

import com.jalraria.scene.BackgroundCanvas;
import com.jalraria.sprite.anim.ResourceLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Boots MicroEmulator in-process, with no window, the way its Headless launcher does, and starts
 * the MIDlet in it.
 */
public class Emulator extends Common {
    /**
     * Built once by boot() and never replaced, so every test in the same JVM shares one emulator
     * and its in-memory record stores.
     */
    private static Emulator instance;

    private Emulator(EmulatorContext context) throws Exception {
        super(context);
        // The rms option set to memory keeps record stores inside the JVM, so stored highscores
        // live only as long as the test run.
        initParams(new ArrayList<>(Arrays.asList("--rms", "memory")),
                new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        // The suite descriptor is cleared and refilled with just a name and version. The info
        // screen reads these, which is why MenusTest expects "Jack" and "Version: 1.0.0".
        jad.clear();
        jad.read(new ByteArrayInputStream("MIDlet-Name: Jack\nMIDlet-Version: 1.0.0\n".getBytes()));
    }

    /**
     * Synchronized and guarded by the null check, so concurrent or repeated calls build only one
     * emulator; each later call does nothing.
     */
    public static synchronized void boot() throws Exception {
        if (instance == null) {
            instance = new Emulator(new EmulatorContext() {
                // This display component draws nothing, so screens can be shown and painted
                // without a desktop window.
                private final DisplayComponent displayComponent = new NoUiDisplayComponent();
                private final InputMethod inputMethod = new J2SEInputMethod();
                private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                private final FontManager fontManager = new J2SEFontManager();

                public DisplayComponent getDisplayComponent() {
                    return displayComponent;
                }

                public InputMethod getDeviceInputMethod() {
                    return inputMethod;
                }

                public DeviceDisplay getDeviceDisplay() {
                    return deviceDisplay;
                }

                public FontManager getDeviceFontManager() {
                    return fontManager;
                }

                // Resource names resolve against the class of whichever MIDlet is registered as
                // current. start() registers Jack before starting it, so the game's packaged files
                // are found.
                public InputStream getResourceAsStream(String name) {
                    return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
                }

                // Platform requests are always refused, so nothing outside the JVM is launched.
                public boolean platformRequest(String url) {
                    return false;
                }
            });
        }
    }

    /** A fresh game state and a started MIDlet showing its intro screen. */
    static Jack start() throws Exception {
        boot();
        // Game state is static and outlives each test, so it is reset here. soundOn is forced back
        // to true because the vibration test turns it off.
        GameState.reset();
        GameState.soundOn = true;
        GameState.gameCanvas = null;
        ResourceLoader.clearSprites();
        try {
            // Deleting the highscore store gives every test an empty table. When no store exists
            // yet, the exception is ignored.
            RecordStore.deleteRecordStore("boozoo_high");
        } catch (RecordStoreException noStoreYet) {
        }
        Jack jack = new Jack();
        // Registering the MIDlet before startApp lets resource lookups and Display.getDisplay bind
        // to this instance.
        MIDletBridge.setCurrentMIDlet(jack);
        MIDletBridge.getMIDletAccess(jack).startApp();
        waitFor(jack, BackgroundCanvas.class);
        return jack;
    }

    /** Stage 0's playfield, built from the game's sprite files but not shown, so no thread runs. */
    static GameCanvas playfield() throws Exception {
        start();
        // loadSprites builds the stage file name from GameState.stage, so stage 0 reads
        // stage0.pkg. It also drains the common stream that start() leaves open.
        GameState.stage = 0;
        LoadingTask.loadSprites();
        return new GameCanvas();
    }

    /** Waits up to ten seconds for the display to show a screen of the given class. */
    static <T> T waitFor(Jack jack, Class<T> type) throws InterruptedException {
        // 1000 tries of 10 ms each give roughly the ten-second limit.
        for (int i = 0; i < 1000; i++) {
            Displayable current = Display.getDisplay(jack).getCurrent();
            if (type.isInstance(current)) {
                return type.cast(current);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + ", showing " + Display.getDisplay(jack).getCurrent());
    }

    /** The labels of the commands on a screen, in the order they were added. */
    public static List<String> labels(Displayable displayable) throws Exception {
        // Displayable has no public accessor for its commands, so the declared getCommands method
        // is called reflectively and its Vector is read in insertion order.
        java.lang.reflect.Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        List<String> labels = new ArrayList<>();
        for (Object command : (Vector<?>) getCommands.invoke(displayable)) {
            labels.add(((Command) command).getLabel());
        }
        return labels;
    }

    /** Waits up to ten seconds for the display to show this screen. */
    static void waitFor(Jack jack, Displayable screen) throws InterruptedException {
        // Compares by identity, so an equal but different screen does not count as shown.
        for (int i = 0; i < 1000 && Display.getDisplay(jack).getCurrent() != screen; i++) {
            Thread.sleep(10);
        }
        if (Display.getDisplay(jack).getCurrent() != screen) {
            throw new AssertionError("not shown: " + screen);
        }
    }

    static void press(Jack jack, Command command) {
        // Calls the MIDlet's listener directly with the current screen as the source,
        // synchronously on the test thread, rather than through a key press.
        jack.commandAction(command, Display.getDisplay(jack).getCurrent());
    }
}
