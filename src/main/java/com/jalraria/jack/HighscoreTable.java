package com.jalraria.jack;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * An object representing the highscore table for the game. The table can
 * contain a fixed number of entries which have been decided to 3.
 */
public class HighscoreTable {

    // The name of the record store where the entries are persisted
    private static final String recordStoreName = "boozoo_high";

    // The entries in this table
    private HighscoreEntry[] entries;

    /**
     * Creates a new highscore table
     */
    public HighscoreTable() {
        // Runs load() here, so the entries are read from the record store once, when the table is
        // constructed.
        load();
    }

    /**
     * Provides the entries of this table.
     *
     * @return The entries
     */
    public HighscoreEntry[] getEntries() {
        // Returns the live array, not a copy, so changes by callers alter the table; unused slots
        // are null.
        return this.entries;
    }

    /**
     * Indicates whether a score qualifies for the highscore table.
     *
     * @param score The score
     * @return True if the score is high enough, false otherwise
     */
    public boolean qualifies(short score) {
        // Entries are kept in descending score order, so the first null slot or lower score
        // decides; a score equal to every entry does not qualify.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null || score > entries[i].getScore()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds an entry to this table. If the table is already full, the entry with
     * the lowest score will be overwritten.
     *
     * @param name The name for the entry
     * @param score The score to use
     */
    public void addEntry(String name, short score) {
        // Inserts at the first slot whose score is strictly lower, keeping the order descending; a
        // tie goes below the existing entry.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null || score > entries[i].getScore()) {
                // Shifts the tail down by one; the last entry falls off, so with scores 50, 40,
                // 30, adding 45 gives 50, 45, 40.
                if (i < entries.length - 1)
                    System.arraycopy(entries, i, entries, i + 1, entries.length
                            - (i + 1));
                // If no slot qualified, nothing is inserted, but save() below still runs.
                entries[i] = new HighscoreEntry(name, score);
                break;
            }
        }
        // A failed save is only printed; the in-memory table keeps the new entry anyway.
        try {
            save();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the data of this table from the record store
     */
    private void load() {
        // Always starts with three empty slots, so a missing or unreadable store yields an empty
        // table.
        entries = new HighscoreEntry[3];
        RecordStore tmpStore = null;
        try {
            // Passing false means a missing store throws instead of being created; that case ends
            // in the catch below.
            tmpStore = RecordStore.openRecordStore(recordStoreName, false);
            final byte numRecords = (byte) tmpStore.getNumRecords();
            // Rounds down to an even count because each entry takes two records, name then score;
            // 5 records give 4.
            final byte numEntries = (byte) (numRecords - numRecords % 2);
            // Record IDs start at 1, so entry j reads its name from ID 2j+1 and its score from ID
            // 2j+2.
            for (int i = 1, j = 0; i <= numEntries
                    && j < entries.length; i += 2, j++)
                entries[j] = new HighscoreEntry(
                        new String(tmpStore.getRecord(i)), Short
                        .parseShort(new String(tmpStore.getRecord(i + 1))));
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            // Closes the store even when reading fails part way.
            if (tmpStore != null) {
                try {
                    tmpStore.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Persists the data of this table which means storing it into the record
     * store
     */
    private void save() throws RecordStoreException {
        // Passing true creates the store on the first save.
        final RecordStore tmpStore = RecordStore.openRecordStore(recordStoreName,
                true);
        try {
            // The next free ID tells which record pairs already exist; IDs below it are
            // overwritten, others appended.
            final int nextRecordId = tmpStore.getNextRecordID();
            byte[] data = null;
            // Entry i lives at IDs j = 2i+1 and j+1, the same layout that load() reads.
            for (int i = 0, j = 1; i < entries.length; i++, j += 2) {
                // Null slots are skipped, and since entries fill from the top, no gap is left in the
                // record pairs.
                if (entries[i] != null) {
                    data = entries[i].getName().getBytes();
                    if (j < nextRecordId) {
                        tmpStore.setRecord(j, data, 0, data.length);
                        data = String.valueOf(entries[i].getScore()).getBytes();
                        tmpStore.setRecord(j + 1, data, 0, data.length);
                    } else {
                        // The two addRecord calls must stay in this order so the name gets ID j and
                        // the score ID j+1.
                        tmpStore.addRecord(data, 0, data.length);
                        data = String.valueOf(entries[i].getScore()).getBytes();
                        tmpStore.addRecord(data, 0, data.length);
                    }
                }
            }
        } finally {
            // Closes the store even when a write fails part way.
            tmpStore.closeRecordStore();
        }
    }
}
