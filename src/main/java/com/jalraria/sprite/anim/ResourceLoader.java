package com.jalraria.sprite.anim;

import com.siemens.mp.game.Sprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceLoader {
    /**
     * Maps Integer ids to SpriteData; putting the same id again replaces the earlier entry.
     */
    private static Hashtable cache = new Hashtable();

    private ResourceLoader() {
    }

    public static void putSprite(InputStream inputStream, int i) throws IOException {
        cache.put(new Integer(i), SpriteLoader.loadStream(inputStream));
    }

    public static void putSpriteResource(String str, int i) throws IOException {
        cache.put(new Integer(i), SpriteLoader.loadResource(str));
    }

    public static void removeSprite(int i) {
        cache.remove(new Integer(i));
        System.gc();
    }

    public static void clearSprites() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            cache.remove(keys.nextElement());
        }
        System.gc();
    }

    /**
     * Each call builds a new Sprite from the cached data; an unknown id gives null.
     */
    public static Sprite getSprite(int i) throws Exception {
        SpriteData spriteData = (SpriteData) cache.get(new Integer(i));
        if (spriteData != null) {
            return spriteData.createSprite();
        }
        return null;
    }

    /**
     * Returns the cached instance itself, or null when the id is absent.
     */
    public static SpriteData getSpriteData(int i) {
        return (SpriteData) cache.get(new Integer(i));
    }
}
