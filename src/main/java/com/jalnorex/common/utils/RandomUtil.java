/*
 * Thin wrappers over one shared java.util.Random, for floats in a range and ints below a bound.
 */
package com.jalnorex.common.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    public float randomFloat(float limit) {
        return random.nextFloat() * limit;
    }

    /**
     * The order of the arguments does not matter: (5, 2) gives min 2 and max 5, so the result lies
     * in [2, 5).
     */
    public float randomFloatBetween(float a, float b) {
        float min = Math.min(a, b);
        float max = Math.max(a, b);
        return randomFloat(max - min) + min;
    }

    /**
     * bound must be positive, or nextInt throws IllegalArgumentException.
     */
    public int randomInt(int bound) {
        return random.nextInt(bound);
    }
}
