/*
 * Produces random hex strings and random picks of distinct integers from a range.
 */
package com.garmerel.baselib.crypto;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtils {
    public static String randomHex(int length) {
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each character comes from nextInt(16) over the 16 hex digits, so length n yields n
            // chars and a length of 0 or less yields "".
            stringBuffer.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return stringBuffer.toString();
    }

    // Picks count distinct values from [min, max] with a partial shuffle
    public static int[] randomPermutation(int count, int min, int max) {
        int size = (max - min) + 1;
        int[] pool = new int[size];
        int[] result = new int[count];
        for (int value = min; value <= max; value++) {
            pool[value - min] = value;
        }
        for (int i = 0; i < count; i++) {
            // Swapping the pick into slot i keeps it out of later ranges; e.g. min 1, max 5, i 0,
            // pick 3 gives result[0] = 4 and the pool becomes 4,2,3,1,5. A count above size gives
            // nextInt a bound of 0 or less, which throws.
            int pick = randomIntInRange(i, size - 1);
            result[i] = pool[pick];
            int temp = pool[i];
            pool[i] = pool[pick];
            pool[pick] = temp;
        }
        return result;
    }

    public static int randomIntInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }
}
