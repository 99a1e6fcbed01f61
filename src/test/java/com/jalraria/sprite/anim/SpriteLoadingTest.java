/*
 * Writes sprites in the binary layout SpriteLoader reads and checks four things: consecutive
 * sprites parse from one stream, short reads still fill whole planes, ResourceLoader's id cache
 * replaces and removes entries, and Screen animates its frames only after the first paint and
 * until it is hidden.
 */
package com.jalraria.sprite.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jalraria.jack.Emulator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteLoadingTest {
    /** One sprite in the file layout: offset sizes, frame count, pixel plane, mask flag, mask plane. */
    static void writeSprite(DataOutputStream out, int width, int height, int frames, boolean mask) throws IOException {
        // Sizes are written offset by 32769, so a width of 16 goes out as −32753.
        out.writeShort(width - 32769);
        out.writeShort(height - 32769);
        out.writeByte(frames);
        // A plane holds one bit per pixel: 16 × 64 gives 128 bytes, the mask length checked below.
        out.write(new byte[width * height / 8]);
        out.writeBoolean(mask);
        // The mask plane is written only when the flag is true, so the next sprite follows
        // directly after a maskless one.
        if (mask) {
            out.write(new byte[width * height / 8]);
        }
    }

    static InputStream sprites(int[][] specs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int[] spec : specs) {
            writeSprite(out, spec[0], spec[1], spec[2], spec[3] == 1);
        }
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Test
    public void spritesWithAndWithoutAMaskReadBackOneAfterAnother() throws Exception {
        // Frame height is the total height divided by the frame count: 64 / 4 = 16 and 80 / 10 =
        // 8.
        InputStream in = sprites(new int[][] {{16, 64, 4, 1}, {24, 24, 1, 0}, {8, 80, 10, 0}});
        SpriteData masked = SpriteLoader.loadStream(in);
        SpriteData plain = SpriteLoader.loadStream(in);
        SpriteData digits = SpriteLoader.loadStream(in);
        assertEquals(16, masked.getWidth());
        assertEquals(16, masked.getFrameHeight());
        assertEquals(4, masked.getFrameCount());
        assertEquals(128, masked.getMask().length);
        assertEquals(24, plain.getWidth());
        assertEquals(24, plain.getFrameHeight());
        assertNull(plain.getMask());
        assertEquals(8, digits.getFrameHeight());
        assertEquals(10, digits.getFrameCount());
        // End of stream here shows that the three reads consumed exactly the three sprites, no
        // more and no less.
        assertEquals(-1, in.read());
    }

    @Test
    public void aStreamThatHandsOutOneByteAReadStillGivesWholePlanes() throws Exception {
        InputStream in = new FilterInputStream(sprites(new int[][] {{16, 64, 4, 1}, {24, 24, 1, 0}})) {
            // Every bulk read returns at most one byte, so the loader must keep reading until each
            // plane is full.
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals(128, SpriteLoader.loadStream(in).getMask().length);
        assertEquals(24, SpriteLoader.loadStream(in).getWidth());
        assertEquals(-1, in.read());
    }

    @Test
    public void theCacheReplacesRemovesAndAnswersNullForAnUnknownId() throws Exception {
        ResourceLoader.putSprite(sprites(new int[][] {{8, 8, 1, 0}}), 7);
        // Putting again under id 7 replaces the first entry, giving width 16. The same object
        // comes back on each lookup.
        ResourceLoader.putSprite(sprites(new int[][] {{16, 8, 1, 0}}), 7);
        assertEquals(16, ResourceLoader.getSpriteData(7).getWidth());
        assertSame(ResourceLoader.getSpriteData(7), ResourceLoader.getSpriteData(7));
        assertNotNull(ResourceLoader.getSprite(7));
        ResourceLoader.putSprite(sprites(new int[][] {{8, 8, 1, 0}}), 8);
        // Removing id 7 leaves id 8 in place; only clearSprites empties the whole cache.
        ResourceLoader.removeSprite(7);
        assertNull(ResourceLoader.getSpriteData(7));
        assertNull(ResourceLoader.getSprite(7));
        ResourceLoader.clearSprites();
        assertNull(ResourceLoader.getSpriteData(8));
    }

    @Test
    public void theScreenPlaysItsFramesInTurnFromTheFirstPaintUntilHidden() throws Exception {
        Emulator.boot();
        Screen screen = new Screen(sprites(new int[][] {{16, 64, 4, 0}}), 5);
        // Shown but not yet painted, the animation stays on frame 0.
        screen.showNotify();
        Thread.sleep(50);
        assertEquals(0, Screen.spriteOf(screen).getFrame());
        screen.paint(Image.createImage(16, 16).getGraphics());
        Set<Integer> frames = new TreeSet<>();
        // About 100 samples taken 2 ms apart after the first paint see all four frames.
        for (int i = 0; i < 100; i++) {
            frames.add(Screen.spriteOf(screen).getFrame());
            Thread.sleep(2);
        }
        assertEquals(Set.of(0, 1, 2, 3), frames);
        // After hiding, 30 ms lets a step already under way finish; the frame then stays put.
        screen.hideNotify();
        Thread.sleep(30);
        int frame = Screen.spriteOf(screen).getFrame();
        Thread.sleep(50);
        assertEquals(frame, Screen.spriteOf(screen).getFrame());
    }
}
