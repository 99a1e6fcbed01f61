/*
 * MIDlet that loads the translation and the command labels once per class load, builds the intro
 * screen on first start, and then drives all menus through commandAction. Commands are told apart
 * by reference. The highscores, help, name-entry and SMS forms are built on demand, and most paths
 * lead back to the intro screen. Game start, score and sound settings pass through static
 * GameState fields that the rest of the game shares.
 */
package com.jalraria.jack;

import com.jalraria.jack.international.TextPage;
import com.jalraria.jack.international.Translation;
import com.jalraria.scene.BackgroundCanvas;
import com.jalraria.scene.TimedSceneCanvas;
import com.jalraria.sprite.anim.Screen;
import com.siemens.mp.NotAllowedException;
import com.siemens.mp.game.Light;
import com.siemens.mp.gsm.SMS;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Jack extends MIDlet implements CommandListener {
    private Display display;
    private GameCanvas gameField;
    private BackgroundCanvas introScreen;
    private Form menuForm;
    protected TimedSceneCanvas scene;
    private Form helpForm;
    private Form smsForm;
    /**
     * Made when the MIDlet is constructed; the highscores branch recreates it if it is ever null.
     */
    protected HighscoreTable scores = new HighscoreTable();
    public static final Command startCommand;
    public static final Command confirmSaveCommand;
    public static final Command saveScoreCommand;
    public static final Command highScoresCommand;
    public static final Command sendScoreCommand;
    public static final Command vibrationOnCommand;
    public static final Command vibrationOffCommand;
    public static final Command helpCommand;
    public static final Command backCommand;
    public static final Command continueCommand;
    public static final Command exitCommand;

    static {
        // The class name comes from the locale's first two characters, e.g. "de-DE" gives
        // com.jalraria.jack.international.De; the locale needs at least two characters.
        String language;
        try {
            String property = System.getProperty("microedition.locale");
            // Without a locale property, the English class is used directly.
            if (property == null) {
                language = "En";
            } else {
                // Only characters 0 and 1 are used, so any region part after them has no effect on
                // the class chosen.
                language = new StringBuffer().append(property.substring(0, 1).toUpperCase()).append(property.substring(1, 2)).toString();
            }
            GameState.strings = (Translation) Class.forName(new StringBuffer().append("com.jalraria.jack.international.").append(language).toString()).newInstance();
        } catch (ClassNotFoundException e) {
            try {
                GameState.strings = (Translation) Class.forName("com.jalraria.jack.international.En").newInstance();
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
            } catch (InstantiationException | IllegalAccessException e3) {
            }
        } catch (InstantiationException | IllegalAccessException e) {
        }
        // Built after strings because the labels come from the translation.
        startCommand = new Command(GameState.strings.getStartLabel(), Command.SCREEN, 0);
        highScoresCommand = new Command(GameState.strings.getHighscoresLabel(), Command.OK, 1);
        sendScoreCommand = new Command(GameState.strings.getSendLabel(), Command.OK, 1);
        vibrationOnCommand = new Command(GameState.strings.getVibrationOnLabel(), Command.OK, 2);
        vibrationOffCommand = new Command(GameState.strings.getVibrationOffLabel(), Command.OK, 2);
        helpCommand = new Command(GameState.strings.getInfoLabel(), Command.OK, 4);
        backCommand = new Command(GameState.strings.getBackLabel(), Command.BACK, 2);
        exitCommand = new Command(GameState.strings.getQuitLabel(), Command.EXIT, 5);
        confirmSaveCommand = new Command(GameState.strings.getOkLabel(), Command.OK, 0);
        saveScoreCommand = new Command("", Command.OK, 1);
        continueCommand = new Command(GameState.strings.getContinueLabel(), Command.OK, 0);
    }

    /**
     * The display check makes the setup run only on the first call; later calls to startApp, such
     * as after a pause, leave the screens as they are.
     */
    public void startApp() {
        if (this.display == null) {
            this.display = Display.getDisplay(this);
            GameState.strings.setMidlet(this);
            // The backlight stays on while the images and the loading sprite are read, and it is
            // switched off after the try block even when loading throws.
            Light.setLightOn();
            try {
                this.introScreen = new BackgroundCanvas();
                this.introScreen.setBackground(Image.createImage("/com/jalraria/jack/data/scene_x_start.png"));
                this.scene = new TimedSceneCanvas();
                // Requests a collection between the two image loads, before the second image is
                // decoded.
                System.gc();
                this.scene.setBackground(Image.createImage("/com/jalraria/jack/data/scene_x_end.png"));
                GameState.display = this.display;
                // This stream is not closed. The Screen constructor reads one sprite from it, and
                // the same stream, now positioned after that sprite, is stored for LoadingTask.
                InputStream resourceAsStream = getClass().getResourceAsStream("/com/jalraria/jack/data/common.pkg");
                GameState.loadingScreen = new Screen(resourceAsStream, 500);
                LoadingTask.commonStream = resourceAsStream;
                GameState.midlet = this;
                this.introScreen.addCommand(startCommand);
                this.introScreen.addCommand(highScoresCommand);
                // Only the off command is added at first; the two vibration branches swap one for
                // the other, so a screen carries one of them at a time.
                this.introScreen.addCommand(vibrationOffCommand);
                this.introScreen.addCommand(helpCommand);
                this.introScreen.addCommand(exitCommand);
                this.introScreen.setCommandListener(this);
                this.display.setCurrent(this.introScreen);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Light.setLightOff();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * Each command is matched by reference against the static commands; a command matching none of
     * them, other than exit, has no effect.
     */
    public void commandAction(Command command, Displayable displayable) {
        System.gc();
        if (command == startCommand) {
            System.gc();
            // No screen is set in this branch itself; it only clears the game state and moves to
            // the next stage.
            GameState.reset();
            GameState.advanceStage();
        } else if (command == highScoresCommand) {
            if (this.scores == null) {
                this.scores = new HighscoreTable();
            }
            TextPage highscoresPage = GameState.strings.getHighscoresPage();
            // A fresh form is built on every visit, so a score saved through confirmSaveCommand
            // shows up at once.
            this.menuForm = new Form(highscoresPage.getTitle());
            HighscoreEntry[] entries = this.scores.getEntries();
            for (int i = 0; i < entries.length; i++) {
                if (entries[i] != null) {
                    // Ranks come from the array index, so a null slot leaves its number unused;
                    // for example, entries {A, null, B} are listed as 1 and 3.
                    this.menuForm.append(new StringBuffer().append(i + 1).append(". ").append(entries[i].getName()).append(" ").append(entries[i].getScore()).append("\n").toString());
                }
            }
            // With no stored entries the form stays empty, so the page's own lines are shown
            // instead.
            if (this.menuForm.size() == 0) {
                String[] lines = highscoresPage.getLines();
                for (int i = 0; i < lines.length; i++) {
                    this.menuForm.append(lines[i]);
                }
            }
            this.menuForm.addCommand(sendScoreCommand);
            this.menuForm.addCommand(backCommand);
            this.menuForm.setCommandListener(this);
            this.display.setCurrent(this.menuForm);
            System.gc();
        } else if (command == vibrationOffCommand) {
            // The toggle acts on whichever screen issued it, swapping the command there and
            // setting GameState.soundOn to match.
            displayable.removeCommand(vibrationOffCommand);
            displayable.addCommand(vibrationOnCommand);
            GameState.soundOn = false;
        } else if (command == vibrationOnCommand) {
            displayable.removeCommand(vibrationOnCommand);
            displayable.addCommand(vibrationOffCommand);
            GameState.soundOn = true;
        } else if (command == helpCommand) {
            // The help form is built once and kept until the back branch clears it.
            if (this.helpForm == null) {
                TextPage infoPage = GameState.strings.getInfoPage();
                this.helpForm = new Form(infoPage.getTitle());
                String[] lines = infoPage.getLines();
                for (int i = 0; i < lines.length; i++) {
                    this.helpForm.append(lines[i]);
                }
                this.helpForm.addCommand(backCommand);
                this.helpForm.setCommandListener(this);
            }
            this.display.setCurrent(this.helpForm);
            System.gc();
        } else if (command == saveScoreCommand) {
            TextPage enterHighscorePage = GameState.strings.getEnterHighscorePage();
            this.menuForm = new Form(enterHighscorePage.getTitle());
            String[] lines = enterHighscorePage.getLines();
            for (int i = 0; i < lines.length; i++) {
                // Line index 2 becomes an 8-character name field; because each line is one form
                // item, it is item 2, which confirmSaveCommand later reads.
                if (i == 2) {
                    this.menuForm.append(new TextField(lines[i], "", 8, TextField.ANY));
                } else {
                    this.menuForm.append(lines[i]);
                }
            }
            // The menu command on this form leads to the back branch, which drops the forms and
            // returns to the intro screen without saving.
            this.menuForm.addCommand(GameCanvas.menuCommand);
            this.menuForm.addCommand(confirmSaveCommand);
            this.menuForm.setCommandListener(this);
            this.display.setCurrent(this.menuForm);
        } else if (command == sendScoreCommand) {
            // Both the highscores form and the SMS form carry this command: from the SMS form it
            // sends, and from anywhere else it opens the SMS form.
            if (displayable == this.smsForm) {
                try {
                    // The message lists the same numbered entries as the highscores form, with
                    // index gaps kept.
                    HighscoreEntry[] entries = this.scores.getEntries();
                    String message = "Beat my Jack and the ... carpet scores:\n";
                    for (int i = 0; i < entries.length; i++) {
                        if (entries[i] != null) {
                            message = new StringBuffer().append(message).append(i + 1).append(". ").append(entries[i].getName()).append(" ").append(entries[i].getScore()).append("\n").toString();
                        }
                    }
                    // Item 1 is the phone-number field created when the SMS form was built.
                    SMS.send(((TextField) this.smsForm.get(1)).getString(), new StringBuffer().append(message).append("powered by publisher.example").toString());
                    TextPage successPage = GameState.strings.getSuccessPage();
                    // After a successful send, the alert returns to the highscores form, not to
                    // the SMS form.
                    this.display.setCurrent(new Alert(successPage.getTitle(), successPage.getLines()[0], null, AlertType.INFO), this.menuForm);
                } catch (NotAllowedException e) {
                } catch (IOException e) {
                    TextPage noNetworkPage = GameState.strings.getNoNetworkPage();
                    // An IOException shows an error alert that returns to the SMS form with the
                    // number still filled in, so the send can be tried again.
                    this.display.setCurrent(new Alert(noNetworkPage.getTitle(), noNetworkPage.getLines()[0], null, AlertType.ERROR), this.smsForm);
                }
            } else {
                // The SMS form is built once; later visits keep it and clear its number field
                // instead.
                if (this.smsForm == null) {
                    TextPage smsPage = GameState.strings.getSmsPage();
                    this.smsForm = new Form(smsPage.getTitle());
                    String[] lines = smsPage.getLines();
                    for (int i = 0; i < lines.length; i++) {
                        // Line index 1 becomes a 20-character phone-number field.
                        if (i == 1) {
                            this.smsForm.append(new TextField(lines[i], "", 20, TextField.PHONENUMBER));
                        } else {
                            this.smsForm.append(lines[i]);
                        }
                    }
                    this.smsForm.addCommand(sendScoreCommand);
                    this.smsForm.addCommand(backCommand);
                    this.smsForm.setCommandListener(this);
                } else {
                    ((TextField) this.smsForm.get(1)).setString("");
                }
                this.display.setCurrent(this.smsForm);
            }
        } else if (command == confirmSaveCommand) {
            // Item 2 is the name field added in the save branch; a null or empty name saves
            // nothing.
            String name = ((TextField) this.menuForm.get(2)).getString();
            if (name != null && !name.equals("")) {
                this.scores.addEntry(name, GameState.score);
            }
            // Re-enters this method as if highscores had been chosen, rebuilding menuForm and
            // showing the updated list.
            commandAction(highScoresCommand, displayable);
        } else if (command == continueCommand) {
            this.display.setCurrent(this.introScreen);
        } else if (command != GameCanvas.menuCommand && command != backCommand) {
            // Of the commands that reach here, only exit does anything; it ends the MIDlet through
            // destroyApp.
            if (command == exitCommand) {
                destroyApp(true);
            }
        } else if (displayable == this.smsForm) {
            // Back from the SMS form returns to menuForm, the highscores list.
            this.display.setCurrent(this.menuForm);
        } else {
            // Any other back or menu command drops the highscores and help forms so they are
            // rebuilt next time, then shows the intro screen.
            this.menuForm = null;
            this.helpForm = null;
            this.display.setCurrent(this.introScreen);
        }
    }
}
