/*
 * Drives Jack's menu screens through the emulator: the highscore list and its table rules, score
 * entry, sending scores by SMS, the vibration toggle, info and quit. Each test begins with
 * Emulator.start, so it sees an empty stored table. The next helper waits for a newly shown
 * screen. dismiss presses an alert's OK through the alert's own listener. lines and table flatten
 * forms and tables into strings for comparison.
 */
package com.jalraria.jack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalraria.scene.BackgroundCanvas;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class MenusTest {
    /** Waits for a screen of the type that is not the one shown before. */
    private static <T extends Displayable> T next(Jack jack, Class<T> type, Displayable before) throws Exception {
        for (int i = 0; i < 1000; i++) {
            Displayable current = Display.getDisplay(jack).getCurrent();
            if (type.isInstance(current) && current != before) {
                return type.cast(current);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no new " + type.getSimpleName());
    }

    /** Waits for the alert with this title and presses its OK, as a user does. */
    private static void dismiss(Jack jack, String title) throws Exception {
        // MIDP offers no public getter for a screen's listener, so it is fetched reflectively and
        // handed DISMISS_COMMAND, just as a user pressing OK would.
        Alert alert = next(jack, Alert.class, null);
        assertEquals(title, alert.getTitle());
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(alert)).commandAction(Alert.DISMISS_COMMAND, alert);
    }

    private static List<String> lines(Form form) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) {
            // Only StringItems are collected, so text fields and other items on a form do not
            // appear in the result.
            if (form.get(i) instanceof StringItem) {
                lines.add(((StringItem) form.get(i)).getText());
            }
        }
        return lines;
    }

    private static List<String> table(HighscoreTable table) {
        List<String> rows = new ArrayList<>();
        for (HighscoreEntry entry : table.getEntries()) {
            // Empty slots come out as null rather than being skipped, so a table holding fewer
            // than three entries shows its gaps.
            rows.add(entry == null ? null : entry.getName() + " " + entry.getScore());
        }
        return rows;
    }

    @Test
    public void highscoresShowTheEmptyLineThenTheNumberedEntries() throws Exception {
        Jack jack = Emulator.start();
        Emulator.press(jack, Jack.highScoresCommand);
        Form list = next(jack, Form.class, null);
        // With the table empty, the list holds the single notice line.
        assertEquals(Arrays.asList("No highscores have been recorded yet!"), lines(list));
        assertEquals(Arrays.asList("Send", "Back"), Emulator.labels(list));
        // Entries go straight into the MIDlet's table, with the lower score first. The list shows
        // the higher one first, numbered and ending in a newline.
        jack.scores.addEntry("ann", (short) 40);
        jack.scores.addEntry("bob", (short) 50);
        Emulator.press(jack, Jack.highScoresCommand);
        // A second press builds another Form, so the wait skips the one already captured.
        assertEquals(Arrays.asList("1. bob 50\n", "2. ann 40\n"), lines(next(jack, Form.class, list)));
        Emulator.press(jack, Jack.backCommand);
        Emulator.waitFor(jack, BackgroundCanvas.class);
    }

    @Test
    public void theTableKeepsTheThreeBestTiesGoBelowAndItIsStored() throws Exception {
        Emulator.start();
        HighscoreTable scores = new HighscoreTable();
        scores.addEntry("a", (short) 50);
        scores.addEntry("b", (short) 30);
        scores.addEntry("c", (short) 30);
        // b and c tie at 30, and c, added later, sits below b. With the table full and its lowest
        // score at 30, another 30 does not qualify.
        assertEquals(Arrays.asList("a 50", "b 30", "c 30"), table(scores));
        assertFalse(scores.qualifies((short) 30));
        scores.addEntry("d", (short) 45);
        scores.addEntry("e", (short) 10);
        // Adding d 45 pushes c out: a 50, d 45, b 30. Adding e 10 changes nothing because it is
        // below the lowest score.
        assertEquals(Arrays.asList("a 50", "d 45", "b 30"), table(scores));
        // A newly built table reads the same three rows, which shows that addEntry stored them.
        assertEquals(table(scores), table(new HighscoreTable()));
    }

    @Test
    public void okStoresANamedScoreAnEmptyNameNothingAndMenuLeadsBack() throws Exception {
        Jack jack = Emulator.start();
        GameState.score = 70;
        Displayable before = null;
        for (String name : new String[] {"zed", ""}) {
            // The save command is fired with a null screen, the way the game-over path can raise
            // it.
            jack.commandAction(Jack.saveScoreCommand, null);
            Form form = next(jack, Form.class, before);
            assertEquals("Enter highscore", form.getTitle());
            ((TextField) form.get(2)).setString(name);
            Emulator.press(jack, Jack.confirmSaveCommand);
            // Remembering the list shown after OK makes the next pass wait for a different form.
            // Across both passes the list holds only zed 70, so the empty name added nothing.
            before = next(jack, Form.class, form);
            assertEquals(Arrays.asList("1. zed 70\n"), lines((Form) before));
        }
        jack.commandAction(Jack.saveScoreCommand, null);
        next(jack, Form.class, before);
        // Choosing Menu on the entry form leaves without storing and returns to the intro.
        Emulator.press(jack, GameCanvas.menuCommand);
        Emulator.waitFor(jack, BackgroundCanvas.class);
    }

    @Test
    public void sendHandsEveryEntryToSmsAndAnEmptyNumberStaysOnTheForm() throws Exception {
        Jack jack = Emulator.start();
        jack.scores.addEntry("ann", (short) 40);
        jack.scores.addEntry("bob", (short) 50);
        Emulator.press(jack, Jack.highScoresCommand);
        Form list = next(jack, Form.class, null);
        Emulator.press(jack, Jack.sendScoreCommand);
        Form sms = next(jack, Form.class, list);
        ((TextField) sms.get(1)).setString("5551234");
        // The send path prints the number and the message, so System.out is captured. The finally
        // block restores it even if pressing send throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Emulator.press(jack, Jack.sendScoreCommand);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("5551234"));
        // The message is the numbered list lines joined in table order.
        assertTrue(printed.toString().contains("1. bob 50\n2. ann 40\n"));
        dismiss(jack, "Success");
        Emulator.waitFor(jack, list);

        // Send on the list shows the same SMS form instance again, with its number field emptied.
        Emulator.press(jack, Jack.sendScoreCommand);
        Emulator.waitFor(jack, sms);
        assertEquals("", ((TextField) sms.get(1)).getString());
        // Sending with an empty number raises the "No network" alert and then returns to the form
        // rather than the list.
        Emulator.press(jack, Jack.sendScoreCommand);
        dismiss(jack, "No network");
        Emulator.waitFor(jack, sms);
        Emulator.press(jack, Jack.backCommand);
        Emulator.waitFor(jack, list);
    }

    @Test
    public void vibrationCommandsSwapInPlaceAndSetSoundOn() throws Exception {
        Jack jack = Emulator.start();
        // The intro screen is kept because the vibration commands are swapped on that same screen,
        // not on a new one.
        Displayable intro = Display.getDisplay(jack).getCurrent();
        Emulator.press(jack, Jack.vibrationOffCommand);
        assertFalse(GameState.soundOn);
        assertTrue(Emulator.labels(intro).contains("Vibration on"));
        assertFalse(Emulator.labels(intro).contains("Vibration off"));
        Emulator.press(jack, Jack.vibrationOnCommand);
        assertTrue(GameState.soundOn);
        assertTrue(Emulator.labels(intro).contains("Vibration off"));
    }

    @Test
    public void infoShowsTheSuitesNameAndVersionAndQuitEndsTheMidlet() throws Exception {
        Jack jack = Emulator.start();
        Emulator.press(jack, Jack.helpCommand);
        Form info = next(jack, Form.class, null);
        assertTrue(lines(info).containsAll(Arrays.asList("Jack", "Version: 1.0.0")));
        Emulator.press(jack, Jack.backCommand);
        Emulator.waitFor(jack, BackgroundCanvas.class);

        // The MIDlet's private destroyed flag is read reflectively to confirm that Quit ended it.
        // assertSame works because boxed true is always Boolean.TRUE.
        Field destroyed = MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        Emulator.press(jack, Jack.exitCommand);
        assertSame(Boolean.TRUE, destroyed.get(jack));
    }
}
