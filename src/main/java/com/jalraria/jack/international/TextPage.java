package com.jalraria.jack.international;

/**
 * A simple value object representing a text page.
 */
public class TextPage {

    // The title
    private String title;

    // The lines
    private String[] lines;

    /**
     * Creates a new text page.
     *
     * @param title The title
     * @param lines The lines
     */
    public TextPage(String title, String[] lines) {
        // The array is stored as given, not copied.
        this.title = title;
        this.lines = lines;
    }

    /**
     * Gets the title
     *
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the lines
     *
     * @return The lines
     */
    public String[] getLines() {
        // Returns the stored array itself, so changes by callers alter this page.
        return lines;
    }
}
