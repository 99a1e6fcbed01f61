/*
 * Stand-in for the Siemens phone API (served nowhere): only what the game calls.
 */
package com.siemens.mp.game;

public class GraphicObject {
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return this.visible;
    }
}
