/*
 * Static forwards to Kotlin's Intrinsics and MapsKt, so Java code fails, or sizes a map, exactly
 * as compiled Kotlin would.
 */
package checks;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The null, lateinit and capacity checks that Kotlin code relies on, for Java written against them.
 */
public abstract class RuntimeChecks {

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Sizes under 3 get one added, and sizes below 2^30 get size / 0.75 + 1, so 4 gives 6 and four
     * entries fit without a resize.
     */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
