package com.jalraria.engine;

import java.util.Random;

/**
 * Random whole numbers in a range; both bounds are included.
 */
public class RandomRange {
    private Random random = new Random();
    private int min;
    private int max;

    public RandomRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int next() {
        return next(this.min, this.max);
    }

    public int next(int min, int max) {
        // With 2 and 5 the span is 4, the remainder -3..3, its absolute value 0..3, so the result
        // is 2..5.
        return min + Math.abs(this.random.nextInt() % (max - min + 1));
    }
}
