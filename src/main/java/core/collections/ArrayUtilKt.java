/*
 * Holds two static helpers used by the collection code: a size estimate for presizing and an array
 * range copy.
 */
package core.collections;

import checks.RuntimeChecks;

import helpers.ArrayHelpers;

import java.util.Collection;

public abstract class ArrayUtilKt extends ArrayHelpers {

    public static int sizeOrDefault(Iterable iterable) {
        // A non-Collection iterable has no size method, so 10 serves as the presizing guess.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static final void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        RuntimeChecks.checkParameter(source, "<this>");
        RuntimeChecks.checkParameter(destination, "destination");
        // Copies source[startIndex, endIndex) into destination from destinationOffset.
        // System.arraycopy handles overlapping ranges within one array as if through a temporary
        // copy.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
