/*
 * Picks a random element from one of several arrays, and falls back to a default when that array
 * is missing or empty.
 */
package app.dravonia.utils;

public class RandomPicker {
    private RandomPicker() {
    }

    public static int randomIndex(int size) {
        int index = -1;
        if(size >= 0) {
            // Scales Math.random() by 100 × size and takes the result modulo size, giving 0 to
            // size - 1. Example: size 3 with random 0.42 gives 126 % 3 = 0.
            index = (int)(Math.random() * 100D * size) % size;
        } else {
            // A negative size is returned unchanged.
            index = size;
        }

        return index;
    }

    public static RandomPicker getInstance() {
        return instance;
    }

    /**
     * i picks which array to use. An out-of-range i or a null or empty array returns obj
     * unchanged, so only non-empty arrays reach randomIndex.
     */
    public static Object pickRandomOrDefault(int i, Object obj, Object[]... aobj) {
        if (i >= 0 && aobj != null && i < aobj.length) {
            Object[] aobj1 = aobj[i];
            if (aobj1 != null && aobj1.length >= 1) {
                obj = aobj1[randomIndex(aobj1.length)];
            }
        }
        return obj;
    }

    private static RandomPicker instance;

    static {
         instance = new RandomPicker();
    }
}
