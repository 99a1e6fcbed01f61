/*
 * Event holding an integer code; TimedSceneCanvas sends the FRAME and TIMEOUT codes.
 */
package com.jalraria.scene.event;

public class Event {
    private int code;
    public static final int FRAME = 1;
    public static final int TIMEOUT = 2;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
