package com.jalraria.util;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * A growable list of commands.
 */
public class CommandList {
    private Vector commands;

    public CommandList(int initialCapacity, int increment) {
        // When the Vector is full it grows by the increment; an increment of 0 doubles its size.
        this.commands = new Vector(initialCapacity, increment);
    }

    public void add(Command command) {
        this.commands.addElement(command);
    }

    public int size() {
        return this.commands.size();
    }

    /**
     * Removes the command at the index and hands it back.
     */
    public Command remove(int index) {
        // The command is fetched before removal, because the later elements shift down one place.
        // An index out of range throws.
        Command command = (Command) this.commands.elementAt(index);
        this.commands.removeElementAt(index);
        return command;
    }
}
