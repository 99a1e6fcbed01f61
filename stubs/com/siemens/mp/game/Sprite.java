/*
 * Stand-in for the Siemens phone API (served nowhere): position, frame and collision are kept for
 * real (collision: the two collision rectangles, the whole frame by default, overlap); the pixels
 * are not kept, since the renderer is a stand-in that draws nothing.
 */
package com.siemens.mp.game;

public class Sprite extends GraphicObject {
    private int frame;
    private int x;
    private int y;
    private int collisionX;
    private int collisionY;
    private int collisionWidth;
    private int collisionHeight;

    public Sprite(byte[] pixels, int pixelOffset, int width, int height, byte[] mask, int maskOffset, int frames) {
        setCollisionRectangle(0, 0, width, height);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getXPosition() {
        return this.x;
    }

    public int getYPosition() {
        return this.y;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFrame() {
        return this.frame;
    }

    public void setCollisionRectangle(int x, int y, int width, int height) {
        this.collisionX = x;
        this.collisionY = y;
        this.collisionWidth = width;
        this.collisionHeight = height;
    }

    public boolean isCollidingWith(Sprite other) {
        int left = this.x + this.collisionX;
        int top = this.y + this.collisionY;
        int otherLeft = other.x + other.collisionX;
        int otherTop = other.y + other.collisionY;
        return left < otherLeft + other.collisionWidth && otherLeft < left + this.collisionWidth
                && top < otherTop + other.collisionHeight && otherTop < top + this.collisionHeight;
    }
}
