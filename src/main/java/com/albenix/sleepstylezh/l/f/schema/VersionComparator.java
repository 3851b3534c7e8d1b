/*
 * Orders dotted version strings numerically, comparing them component by component. Each string is
 * split on dots and every part is parsed as an int. Components are then compared from left to
 * right, and the first difference decides the result. Any part that is not numeric makes compare
 * throw IllegalArgumentException.
 */
package com.albenix.sleepstylezh.l.f.schema;

import java.util.Comparator;

public class VersionComparator implements Comparator<String> {
    private static String SEPARATOR_PATTERN = "\\.";

    private int[] parseParts(String inputVersion) throws IllegalArgumentException {
        // String.split drops trailing empty strings, so "1.2." parses like "1.2". An empty part in
        // the middle, as in "1..2", still reaches parseInt and fails there.
        String[] parts = inputVersion.split(SEPARATOR_PATTERN);
        int[] values = new int[parts.length];

        for(int i = 0; i < parts.length; ++i) {
            try {
                values[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                // The NumberFormatException is attached as the cause, so the failing part can
                // still be traced.
                IllegalArgumentException invalidVersion = new IllegalArgumentException("Input version number " + inputVersion + " contains non-numeric elements");
                invalidVersion.initCause(e);
                throw invalidVersion;
            }
        }

        return values;
    }

    // Missing trailing components count as 0, so "1.2" equals "1.2.0".
    private static int componentOrDefault(int[] array, int index, int defaultValue) {
        return index < array.length ? array[index] : defaultValue;
    }

    @Override
    public int compare(String leftHandSide, String rightHandSide) {
        int[] lhsParts = this.parseParts(leftHandSide);
        int[] rhsParts = this.parseParts(rightHandSide);
        // The loop runs to the longer length so that extra components on either side still count.
        // For example, "1.2.1" is compared with "1.2" as 1 against 0 at index 2.
        int length = Math.max(lhsParts.length, rhsParts.length);

        for(int i = 0; i < length; ++i) {
            int lhsComponent = componentOrDefault(lhsParts, i, 0);
            int rhsComponent = componentOrDefault(rhsParts, i, 0);
            // Comparing numerically, not as text, puts "1.10" after "1.9", because 10 is greater
            // than 9 at index 1.
            int diff = Integer.compare(lhsComponent, rhsComponent);
            if (diff != 0) {
                return diff;
            }
        }

        // Every component matched, so the versions are equal.
        return 0;
    }
}
