/*
 * Builds a map from a list of ValuePair entries and picks the map type by entry count. No entries
 * give the shared empty map, one gives an immutable singleton map, and more give an
 * insertion-ordered LinkedHashMap.
 */
package core.collections;

import checks.RuntimeChecks;

import tuple.ValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapUtilKt extends RuntimeChecks {

    public static Map toMap(ArrayList pairs) {
        Map map = EmptyMapping.INSTANCE;
        int size = pairs.size();
        if (size == 0) {
            return map;
        }
        if (size != 1) {
            // With duplicate keys, putAllPairs keeps each key's first position and last value.
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairs.size()));
            putAllPairs(pairs, linkedHashMap);
            return linkedHashMap;
        }
        ValuePair pair = (ValuePair) pairs.get(0);
        RuntimeChecks.checkParameter(pair, "pair");
        // Unlike the multi-entry result, this singleton map cannot be modified.
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        RuntimeChecks.checkExpression(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final void putAllPairs(ArrayList pairs, LinkedHashMap linkedHashMap) {
        // The cast is unchecked, so an element that is not a ValuePair throws ClassCastException
        // during iteration.
        for (ValuePair pair : (ArrayList<ValuePair>) pairs) {
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
