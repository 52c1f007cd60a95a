/*
 * One shared empty map, so empty results can be compared by identity.
 */
package core.collections;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the shared immutable empty map.
 */
public final class EmptyMapping {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapping() {
    }
}
