/*
 * Stand-in for the Siemens phone API (served nowhere): drawing to the phone's LCD is the
 * renderer's work and does nothing here.
 */
package com.siemens.mp.game;

import javax.microedition.lcdui.Image;

public class ExtendedImage {
    private Image image;

    public ExtendedImage(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return this.image;
    }

    public void clear(byte color) {
    }

    public void blitToScreen(int x, int y) {
    }
}
