/*
 * Background canvas that sends its listener a FRAME event on every paint. On the first paint after
 * a positive delay is set, it starts a thread that sends one TIMEOUT event after that many
 * milliseconds. Commands added through it are also kept in a list, so clearCommands can take them
 * all off again.
 */
package com.jalraria.scene;

import com.jalraria.util.CommandList;
import com.jalraria.scene.event.Event;
import com.jalraria.scene.event.EventListener;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TimedSceneCanvas extends BackgroundCanvas {
    private int delay;
    private boolean started;
    private EventListener listener;
    private CommandList commands = new CommandList(2, 2);

    public void setBackground(Image image) {
        super.setBackground(image);
        // Setting a background resets the delay to 0, so setDelay must come after setBackground
        // for a timeout to fire.
        setDelay(0);
    }

    public void setDelay(int delay) {
        this.delay = delay;
        this.started = false;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setListener(EventListener eventListener) {
        this.listener = eventListener;
    }

    public void addCommand(Command command) {
        super.addCommand(command);
        this.commands.add(command);
    }

    public void clearCommands() {
        // Removes from the last index down, so each index is still valid when it is used.
        for (int i = this.commands.size() - 1; i >= 0; i--) {
            removeCommand(this.commands.remove(i));
        }
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        if (this.listener != null) {
            this.listener.onEvent(new Event(Event.FRAME));
            if (this.delay > 0 && !this.started) {
                this.started = true;
                // fires the timeout event once the delay has passed
                new Thread() {
                    public void run() {
                        try {
                            Thread.sleep(TimedSceneCanvas.this.delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Runs on the timer thread and uses the listener as it is at that moment.
                        TimedSceneCanvas.this.listener.onEvent(new Event(Event.TIMEOUT));
                    }
                }.start();
            }
        }
    }
}
