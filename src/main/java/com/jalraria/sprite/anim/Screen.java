/*
 * Canvas that plays one animated sprite, read from a stream and centred on the screen through an
 * off-screen ExtendedImage buffer. showNotify prepares a FrameTimer, the next paint resets the
 * sprite to frame 0 and starts that timer, and hideNotify stops it and drops it, so each showing
 * gets a new thread. drawFrame is synchronized because both paint and the timer thread call it.
 */
package com.jalraria.sprite.anim;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.GraphicObjectManager;
import com.siemens.mp.game.Light;
import com.siemens.mp.game.Sprite;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Screen extends Canvas {
    private ExtendedImage buffer;
    private int offsetX;
    private int offsetY;
    private GraphicObjectManager objects = new GraphicObjectManager();
    private Sprite sprite;
    private boolean animating;
    private FrameTimer frameThread;
    private byte maxFrame;
    private int frameDelay;

    public Screen(String path, int frameDelay) throws Exception {
        // The resource is looked up through String's class, so a relative path would resolve
        // against java.lang; the path needs a leading slash.
        this(path.getClass().getResourceAsStream(path), frameDelay);
    }

    public Screen(InputStream inputStream, int frameDelay) throws Exception {
        SpriteData data = SpriteLoader.loadStream(inputStream);
        this.sprite = data.createSprite();
        this.sprite.setPosition(0, 0);
        this.objects.addObject(this.sprite);
        this.buffer = new ExtendedImage(Image.createImage(data.getWidth(), data.getFrameHeight()));
        // Centres the frame; for example, a canvas 101 wide and a sprite 80 wide give an offsetX
        // of 10 after integer division.
        this.offsetX = (getWidth() - data.getWidth()) / 2;
        this.offsetY = (getHeight() - data.getFrameHeight()) / 2;
        // Index of the last frame: a sprite with 4 frames gives 3.
        this.maxFrame = (byte) (data.getFrameCount() - 1);
        this.frameDelay = frameDelay;
    }

    public void stopAnimation() {
        if (this.frameThread != null) {
            this.frameThread.interrupt();
        }
        Light.setLightOff();
    }

    public void showNotify() {
        if (this.frameThread == null) {
            this.frameThread = new FrameTimer(this, this.maxFrame, this.frameDelay);
            this.animating = true;
        }
    }

    public void hideNotify() {
        if (this.frameThread != null) {
            this.frameThread.interrupt();
            this.frameThread = null;
        }
        this.animating = false;
    }

    public void paint(Graphics graphics) {
        drawFrame();
        if (this.animating) {
            this.sprite.setFrame(0);
            // The timer is started here, not in showNotify; animating is cleared right after so
            // later paints do not start it again.
            this.frameThread.start();
            Light.setLightOn();
            this.animating = false;
        }
    }

    public synchronized void drawFrame() {
        try {
            this.buffer.clear((byte) 0);
            this.objects.paint(this.buffer, 0, 0);
            this.buffer.blitToScreen(this.offsetX, this.offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Sprite spriteOf(Screen screen) {
        return screen.sprite;
    }
}
