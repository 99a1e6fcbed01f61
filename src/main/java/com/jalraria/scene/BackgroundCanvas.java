/*
 * Canvas that paints a white fill over its whole area and then the background image centred on it,
 * so any area the image leaves uncovered stays white.
 */
package com.jalraria.scene;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BackgroundCanvas extends Canvas {
    private Image background;

    public void setBackground(Image image) {
        this.background = image;
    }

    public Image getBackground() {
        return this.background;
    }

    /**
     * Clears the whole canvas, then draws the background centred on the canvas middle.
     */
    public void paint(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0);
        graphics.drawImage(this.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
}
