/*
 * Raw bitmap of a multi-frame sprite: all frames are stacked in one image totalHeight pixels tall,
 * each frame taking one frameCount-th of that height. createSprite turns the data into a Siemens
 * Sprite each time it is called, and mask may be null.
 */
package com.jalraria.sprite.anim;

import com.siemens.mp.game.Sprite;

public class SpriteData {
    protected String name;
    private short width;
    private short totalHeight;
    private byte frameCount;
    private byte[] pixels;
    private byte[] mask;

    public SpriteData(String name, short width, short totalHeight, byte frameCount, byte[] pixels, byte[] mask) {
        this.name = name;
        this.width = width;
        this.totalHeight = totalHeight;
        this.frameCount = frameCount;
        this.pixels = pixels;
        this.mask = mask;
    }

    public Sprite createSprite() throws Exception {
        // Frame height is integer division: 64 rows over 4 frames gives 16, and a frameCount of 0
        // throws ArithmeticException.
        return new Sprite(this.pixels, 0, this.width, this.totalHeight / this.frameCount, this.mask, 0, this.frameCount);
    }

    public String getName() {
        return this.name;
    }

    public short getWidth() {
        return this.width;
    }

    public short getFrameHeight() {
        return (short) (this.totalHeight / this.frameCount);
    }

    public byte getFrameCount() {
        return this.frameCount;
    }

    public byte[] getPixels() {
        return this.pixels;
    }

    public byte[] getMask() {
        return this.mask;
    }
}
