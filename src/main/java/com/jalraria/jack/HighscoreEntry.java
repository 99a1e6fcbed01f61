package com.jalraria.jack;

/**
 * An entry for a highscore, holding a name and a score.
 */
public class HighscoreEntry {

    //  The player's name
    private String name;

    // The player's score
    private short score;

    /**
     * Create a new highscore entry
     *
     * @param name  The player's name
     * @param score The player's score
     */
    public HighscoreEntry(String name, short score) {
        // Holds whatever name and score it is given; nothing here checks or limits them.
        this.name = name;
        this.score = score;
    }

    /***
     * Gets the player's name
     *
     * @return The player's name
     */
    public String getName() {
        // Stored by HighscoreTable as the bytes of this string.
        return name;
    }

    /**
     * Gets the player's score
     *
     * @return The player's score
     */
    public short getScore() {
        // Stored by HighscoreTable as its decimal text and parsed back with Short.parseShort.
        return score;
    }
}
