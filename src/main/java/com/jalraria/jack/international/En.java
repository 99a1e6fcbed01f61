package com.jalraria.jack.international;

/**
 * English strings; each method pairs with the one of the same name in the German class.
 */
public class En extends Translation {

    /**
     * Provides the start-menu label.
     *
     * @return The start label
     */
    public String getStartLabel() {
        return "Start";
    }

    /**
     * Provides the highscores label.
     *
     * @return The highscores label
     */
    public String getHighscoresLabel() {
        return "Highscores";
    }

    /**
     * Provides the vibration on label.
     *
     * @return The vibration label
     */
    public String getVibrationOnLabel() {
        return "Vibration on";
    }

    /**
     * Provides the vibration off label.
     *
     * @return The vibration label
     */
    public String getVibrationOffLabel() {
        return "Vibration off";
    }

    /**
     * Provides the info label.
     *
     * @return The info label
     */
    public String getInfoLabel() {
        return "Info";
    }

    /**
     * Provides the quit label.
     *
     * @return The quit label
     */
    public String getQuitLabel() {
        return "Quit";
    }

    /**
     * Provides the ok label.
     *
     * @return The ok label
     */
    public String getOkLabel() {
        return "OK";
    }

    /**
     * Provides the continue label.
     *
     * @return The continue label
     */
    public String getContinueLabel() {
        return "Continue";
    }

    /**
     * Providse the send label.
     *
     * @return The send label
     */
    public String getSendLabel() {
        return "Send";
    }

    /**
     * Provides the back label.
     *
     * @return The back label
     */
    public String getBackLabel() {
        return "Back";
    }

    /**
     * Provides the menu label.
     *
     * @return The menu label
     */
    public String getMenuLabel() {
        return "Menu";
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getHighscoresPage() {
        return new TextPage("Highscores", new String[] {
                "No highscores have been recorded yet!" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getInfoPage() {
        // Needs setMidlet to have been called first, because it reads the MIDlet-Name and
        // MIDlet-Version properties.
        return new TextPage(
                "Info",
                new String[] {
                    "Help Jack through the magic desert. Use Navi Key to move left, right, up and down. Shoot the monsters with the left Soft Key or the Call Key. Good luck!",
                    "",
                    "" + midlet.getAppProperty("MIDlet-Name"),
                    "Version: " + midlet.getAppProperty("MIDlet-Version"),
                    "Copyright: 2001 Example Studio GmbH",
                    "powered by mobilegames.example" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getSmsPage() {
        return new TextPage("Send via SMS", new String[] {
                "Your scores will be sent to the following number.",
                "Phone number:" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getEnterHighscorePage() {
        // The last line is the prompt placed before the nickname input.
        return new TextPage("Enter highscore", new String[] { "Perfect!!",
                "You reached a top score!", "Your nickname:" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getSuccessPage() {
        return new TextPage("Success", new String[] {
                "The message was sent successfully!" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getNoNetworkPage() {
        return new TextPage("No network", new String[] {
                "You currently have no network coverage!" });
    }
}
