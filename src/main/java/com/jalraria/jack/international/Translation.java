package com.jalraria.jack.international;

import javax.microedition.midlet.MIDlet;

/**
 * Base class for the language-specific strings; setMidlet must be called before any page that
 * reads application properties, such as the info page.
 */
public abstract class Translation {

    // The midlet to use
    protected MIDlet midlet;

    /**
     * Sets the midlet to use
     *
     * @param midlet The midlet
     */
    public void setMidlet(MIDlet midlet) {
        // Needed by subclasses that read application properties from the MIDlet.
        this.midlet = midlet;
    }

    /**
     * Provides the start-menu label.
     *
     * @return The start label
     */
    public abstract String getStartLabel();

    /**
     * Provides the highscores label.
     *
     * @return The highscores label
     */
    public abstract String getHighscoresLabel();

    /**
     * Provides the vibration on label.
     *
     * @return The vibration label
     */
    public abstract String getVibrationOnLabel();

    /**
     * Provides the vibration off label.
     *
     * @return The vibration label
     */
    public abstract String getVibrationOffLabel();

    /**
     * Provides the info label.
     *
     * @return The info label
     */
    public abstract String getInfoLabel();

    /**
     * Provides the quit label.
     *
     * @return The quit label
     */
    public abstract String getQuitLabel();

    /**
     * Provides the ok label.
     *
     * @return The ok label
     */
    public abstract String getOkLabel();

    /**
     * Provides the continue label.
     *
     * @return The continue label
     */
    public abstract String getContinueLabel();

    /**
     * Providse the send label.
     *
     * @return The send label
     */
    public abstract String getSendLabel();

    /**
     * Provides the back label.
     *
     * @return The back label
     */
    public abstract String getBackLabel();

    /**
     * Provides the menu label.
     *
     * @return The menu label
     */
    public abstract String getMenuLabel();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getHighscoresPage();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getInfoPage();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getSmsPage();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getEnterHighscorePage();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getSuccessPage();

    /**
     * Gets the text page to use.
     *
     * @return The text page to use
     */
    public abstract TextPage getNoNetworkPage();
}
