package com.jalraria.sprite.anim;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpriteLoader {
    private SpriteLoader() {
    }

    /**
     * The resource path becomes the name; loadStream leaves it null.
     */
    public static SpriteData loadResource(String str) throws IOException {
        InputStream inputStream = str.getClass().getResourceAsStream(str);
        try {
            SpriteData loadStream = loadStream(inputStream);
            loadStream.name = str;
            return loadStream;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Layout: width short, height short, frame-count byte, pixel plane, a boolean mask flag, then
     * a mask plane only when the flag is true.
     */
    public static SpriteData loadStream(InputStream inputStream) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        // dimensions are stored with a fixed offset
        short readShort = (short) (dataInputStream.readShort() + 32769);
        short readShort2 = (short) (dataInputStream.readShort() + 32769);
        byte readByte = dataInputStream.readByte();
        // One bit per pixel, e.g. 16 by 64 gives 128 bytes; the division truncates.
        byte[] bArr = new byte[(readShort * readShort2) / 8];
        dataInputStream.readFully(bArr);
        if (!dataInputStream.readBoolean()) {
            return new SpriteData(null, readShort, readShort2, readByte, bArr, null);
        }
        byte[] bArr2 = new byte[(readShort * readShort2) / 8];
        dataInputStream.readFully(bArr2);
        return new SpriteData(null, readShort, readShort2, readByte, bArr, bArr2);
    }
}
