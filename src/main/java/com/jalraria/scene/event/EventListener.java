/*
 * Callback that TimedSceneCanvas calls with its FRAME and TIMEOUT events.
 */
package com.jalraria.scene.event;

public interface EventListener {
    void onEvent(Event event);
}
