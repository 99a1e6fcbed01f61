/*
 * Checks Log's routing. With a sink set, each logged line becomes one StringItem ending in a
 * newline. Without one, lines go to System.out, while logTo writes to the sink it is given.
 */
package com.jalraria.log;

import static org.junit.Assert.assertEquals;

import com.jalraria.jack.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

public class FormLogSinkTest {
    /**
     * The sink is static, so it is cleared after each test; otherwise the next test would log into
     * a leftover form.
     */
    @After
    public void dropSink() {
        Log.setSink(null);
    }

    @Test
    public void eachLineBecomesOneItemOfTheSinksForm() throws Exception {
        Emulator.boot();
        FormLogSink sink = new FormLogSink("Log");
        Log.setSink(sink);
        Log.log("first");
        Log.log("second");
        assertEquals(2, sink.getForm().size());
        assertEquals("second\n", ((StringItem) sink.getForm().get(1)).getText());
    }

    @Test
    public void logGoesToSystemOutUntilASinkIsSetAndLogToUsesTheGivenSink() throws Exception {
        Emulator.boot();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        FormLogSink other = new FormLogSink("Other");
        try {
            Log.log("to the console");
            Log.logTo(other, "to the other form");
        } finally {
            System.setOut(out);
        }
        // The console line ends in the platform line separator, so the comparison includes it.
        assertEquals("to the console" + System.lineSeparator(), printed.toString());
        assertEquals(1, other.getForm().size());
    }
}
