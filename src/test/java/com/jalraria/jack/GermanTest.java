package com.jalraria.jack;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** Runs in a JVM of its own: Jack picks the translation once, when its class is loaded. */
public class GermanTest {
    @Test
    public void aGermanLocaleGivesTheGermanLabelsAndPages() throws Exception {
        // The locale must be set before Jack's class loads. That happens once per JVM, so this
        // test needs a JVM of its own.
        System.setProperty("microedition.locale", "de-DE");
        Jack jack = Emulator.start();
        assertEquals(Arrays.asList("Start", "Rekorde", "Vibration aus", "Info", "Beenden"),
                Emulator.labels(Display.getDisplay(jack).getCurrent()));
        assertEquals("Rekorde", GameState.strings.getHighscoresPage().getTitle());
        assertEquals("Zur\u00fcck", Jack.backCommand.getLabel());
    }
}
