/*
 * Reads the sprite format: two offset shorts for width and height, a frame-count byte, a
 * 1-bit-per-pixel bitmap, a flag, and an optional mask of the same size. loadStream leaves its
 * stream open, while loadResource also records the path as the name and closes the stream.
 */
package com.jalraria.sprite.anim;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpriteLoader {
    private SpriteLoader() {
    }

    public static SpriteData loadResource(String path) throws IOException {
        InputStream inputStream = path.getClass().getResourceAsStream(path);
        try {
            SpriteData data = loadStream(inputStream);
            data.name = path;
            return data;
        } finally {
            inputStream.close();
        }
    }

    public static SpriteData loadStream(InputStream inputStream) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        // dimensions are stored with a fixed offset
        short width = (short) (dataInputStream.readShort() + 32769);
        short height = (short) (dataInputStream.readShort() + 32769);
        byte frameCount = dataInputStream.readByte();
        // One bit per pixel: a 32 by 64 bitmap gives 256 bytes.
        byte[] pixels = new byte[(width * height) / 8];
        dataInputStream.readFully(pixels);
        if (!dataInputStream.readBoolean()) {
            return new SpriteData(null, width, height, frameCount, pixels, null);
        }
        byte[] mask = new byte[(width * height) / 8];
        dataInputStream.readFully(mask);
        return new SpriteData(null, width, height, frameCount, pixels, mask);
    }
}
