/*
 * Static cache of loaded SpriteData keyed by integer id and shared by all callers. Storing under
 * an existing id replaces the old data. getSprite builds a new Sprite from the cached data on
 * every call and returns null for an unknown id, while getSpriteData returns the cached object
 * itself.
 */
package com.jalraria.sprite.anim;

import com.siemens.mp.game.Sprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceLoader {
    private static Hashtable cache = new Hashtable();

    private ResourceLoader() {
    }

    public static void putSprite(InputStream inputStream, int id) throws IOException {
        cache.put(new Integer(id), SpriteLoader.loadStream(inputStream));
    }

    public static void putSpriteResource(String path, int id) throws IOException {
        cache.put(new Integer(id), SpriteLoader.loadResource(path));
    }

    public static void removeSprite(int id) {
        cache.remove(new Integer(id));
        // Asks for a collection right after the removal so the dropped data can be reclaimed.
        System.gc();
    }

    public static void clearSprites() {
        Enumeration keys = cache.keys();
        while (keys.hasMoreElements()) {
            cache.remove(keys.nextElement());
        }
        System.gc();
    }

    public static Sprite getSprite(int id) throws Exception {
        SpriteData spriteData = (SpriteData) cache.get(new Integer(id));
        if (spriteData != null) {
            return spriteData.createSprite();
        }
        return null;
    }

    public static SpriteData getSpriteData(int id) {
        return (SpriteData) cache.get(new Integer(id));
    }
}
