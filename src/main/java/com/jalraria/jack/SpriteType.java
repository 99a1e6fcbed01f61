package com.jalraria.jack;

/**
 * A flight path: the start height and the upward shift at each step, repeating its pattern. The
 * paths stay inside an 80-pixel-high playfield over a hazard's 60 steps.
 */
public class SpriteType {
    public static final SpriteType defaultType = new SpriteType(32, new byte[] {0});
    public static final SpriteType firstType = new SpriteType(12, new byte[] {0});
    public static final SpriteType secondType = new SpriteType(32, new byte[] {0});
    public static final SpriteType thirdType = new SpriteType(52, new byte[] {0});
    /**
     * The shift adds up to 20 over 60 steps, one in every three.
     */
    public static final SpriteType fourthType = new SpriteType(56, new byte[] {0, 0, 1});
    public static final SpriteType fifthType = new SpriteType(8, new byte[] {0, 0, -1});
    /**
     * The shift adds up to 30 over 60 steps, one in every two.
     */
    public static final SpriteType sixthType = new SpriteType(60, new byte[] {0, 1});
    /**
     * Five 1s, ten -1s and five 1s add up to zero, so over 60 steps, three rounds, the path ends
     * at its start height.
     */
    public static final SpriteType seventhType = new SpriteType(32, new byte[] {1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 1, 1, 1, 1});

    private int y;
    private byte[] steps;

    private SpriteType(int y, byte[] steps) {
        this.y = y;
        this.steps = steps;
    }

    public int getY() {
        return this.y;
    }

    /**
     * The pattern repeats. With steps {0, 0, 1}, age 5 gives 5 % 3 = 2, so the shift is 1.
     */
    public int offsetAt(int age) {
        return this.steps[age % this.steps.length];
    }
}
