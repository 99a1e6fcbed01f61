package com.jalraria.jack.international;

/**
 * German strings; the umlauts are written as Unicode escapes so the source does not depend on the
 * file encoding.
 */
public class De extends Translation {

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
        return "Rekorde";
    }

    /**
     * Provides the vibration on label.
     *
     * @return The vibration label
     */
    public String getVibrationOnLabel() {
        return "Vibration ein";
    }

    /**
     * Provides the vibration off label.
     *
     * @return The vibration label
     */
    public String getVibrationOffLabel() {
        return "Vibration aus";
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
        return "Beenden";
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
        return "Weiter";
    }

    /**
     * Providse the send label.
     *
     * @return The send label
     */
    public String getSendLabel() {
        return "Senden";
    }

    /**
     * Provides the back label.
     *
     * @return The back label
     */
    public String getBackLabel() {
        return "Zur\u00fcck";
    }

    /**
     * Provides the menu label.
     *
     * @return The menu label
     */
    public String getMenuLabel() {
        return "Men\u00fc";
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getHighscoresPage() {
        return new TextPage(
                "Rekorde",
                new String[] { "Es wurden noch keine Rekorde abgelegt!" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getInfoPage() {
        // Reads MIDlet-Name and MIDlet-Version through the midlet, so setMidlet must already have
        // been called or this throws a NullPointerException.
        return new TextPage(
                "Info",
                new String[] {
                    "Rette Jack vor den W\u00fcstenmonstern. Nutze die Steuertaste um nach links, rechts, oben und unten zu fliegen. Die Monster kannst Du mit der Verbindungstaste oder der linken Displaytaste erledigen. Viel Gl\u00fcck!",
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
        // Only the labels are given here; the phone number is entered or shown elsewhere.
        return new TextPage(
                "Via SMS senden",
                new String[] { "Deine Rekorde werden an folgende Nummer versandt.",
                "Telefonnummer:" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getEnterHighscorePage() {
        // The last line is the prompt placed before the name input.
        return new TextPage("Rekord eintragen", new String[] { "Perfekt!!",
                "Du hast einen neuen Rekord erspielt!", "Dein nickname:" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getSuccessPage() {
        return new TextPage(
                "Erfolgreich",
                new String[] { "Die Nachricht wurde erfogreich versandt!" });
    }

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public TextPage getNoNetworkPage() {
        return new TextPage("Kein Empfang",
                new String[] { "Du hast momentan keinen Empfang!" });
    }
}
