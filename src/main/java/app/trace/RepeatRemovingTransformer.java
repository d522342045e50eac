/*
 * Collapses recursion in a stack trace by keeping at most maxRepeats back-to-back copies of any
 * repeating block of frames. transform returns the collapsed copy only when it is shorter than the
 * input.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class RepeatRemovingTransformer implements StackTraceTransformer {

    public final int maxRepeats;

    public RepeatRemovingTransformer(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * Compares the block from previous up to current with the same-sized block starting at
     * current; it returns false when the second block would run past the end.
     */
    public static boolean isRepeatingSequence(StackTraceElement[] ar, int previous, int current) {
        int size = current - previous;
        if (current + size > ar.length) return false;
        for (int i = 0; i < size; i++) {
            if (!ar[previous + i].equals(ar[current + i])) return false;
        }
        return true;
    }

    public static StackTraceElement[] removeRepeats(StackTraceElement[] ar, int maxRepeats) {
        // Maps each frame to the last index at which it was seen, which marks the start of a
        // possible repeated block.
        Map<StackTraceElement, Integer> symbols = new HashMap<>();
        StackTraceElement[] newAr = new StackTraceElement[ar.length];
        int newArIndex = 0;
        int repeat = 1;

        for(int i = 0; i < ar.length; i++) {
            StackTraceElement element = ar[i];
            Integer previous = symbols.get(element);
            symbols.put(element, i);
            // Trace for A B A B A B C with maxRepeats 2: at index 2, A repeats with step 2 and the
            // copy is kept. At index 4 the limit is reached, so A B is skipped, giving A B A B C.
            if (previous != null && isRepeatingSequence(ar, previous, i)) {
                int step = i - previous;
                if (repeat < maxRepeats) {
                    System.arraycopy(ar, i, newAr, newArIndex, step);
                    newArIndex += step;
                    repeat++;
                }
                // Jumps past the block; the loop's own increment adds the final 1.
                i += step-1;
            } else {
                newAr[newArIndex] = ar[i];
                newArIndex++;
                // Any frame that does not start a repeat resets the count, so each new run of
                // repeats is limited on its own.
                repeat = 1;
            }
        }
        StackTraceElement[] trunc = new StackTraceElement[newArIndex];
        System.arraycopy(newAr, 0, trunc, 0, newArIndex);
        return trunc;
    }

    @Override
    public StackTraceElement[] transform(StackTraceElement[] st) {
        StackTraceElement[] newSt = removeRepeats(st, maxRepeats);
        // When nothing was removed, the input array itself is returned.
        if (newSt.length < st.length) return newSt;
        return st;
    }
}
