/*
 * Checks library pieces one at a time: the permissions contract's intent, parsing and immediate
 * answers, and the passthrough contract. It also covers RingDeque removal at several positions and
 * wrap layouts, toMap and sizeOrDefault, and an Il built over listeners. Each test builds its own
 * objects, and a Robolectric activity serves as the context.
 */
package com.alvotro.basheer.hadhadh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import activity.result.PassthroughContract;
import activity.result.PermissionsContract;

import com.google.android.gms.internal.ads.Il;
import com.google.android.gms.internal.ads.Jl;

import core.collections.ArrayUtilKt;
import core.collections.EmptyMapping;
import core.collections.MapUtilKt;
import core.collections.RingDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tuple.ValuePair;
import util.TaggedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Extra keys the contract reads and writes. The test builds answers with them directly, so
     * they must match the contract's own.
     */
    private static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Test
    public void permissionsContractAsksParsesAndAnswersAtOnce() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PermissionsContract contract = new PermissionsContract();
        String[] names = {"a", null, "b", "c"};
        Intent request = contract.createIntent(activity, names);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
        // The request must carry the very array passed in, not a copy.
        assertSame(names, request.getStringArrayExtra(PERMISSIONS));

        // The null name is dropped, then pairing stops at the shorter list of results.
        Intent answer = new Intent().putExtra(PERMISSIONS, names).putExtra(RESULTS, new int[] {0, -1});
        // So a pairs with 0 (PERMISSION_GRANTED) and maps to true, b pairs with -1 and maps to
        // false, and c, left without a result, is absent; resultCode -1 is RESULT_OK.
        assertEquals(Map.of("a", true, "b", false), contract.parseResult(answer, -1));
        // Result code 0 (RESULT_CANCELED) gives the shared empty map instead.
        assertSame(EmptyMapping.INSTANCE, contract.parseResult(answer, 0));
        // A null intent, and an intent without the results extra, give it too.
        assertSame(EmptyMapping.INSTANCE, contract.parseResult(null, -1));
        assertSame(EmptyMapping.INSTANCE, contract.parseResult(new Intent().putExtra(PERMISSIONS, names), -1));

        // An empty request is answered at once, with a non-null TaggedValue whose value is the
        // shared empty map.
        assertSame(EmptyMapping.INSTANCE, contract.getSynchronousResult(activity, new String[0]).value);
        // Under Robolectric, the activity's permission checks see grants made on the shadow
        // application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        TaggedValue granted = contract.getSynchronousResult(activity,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.CAMERA});
        assertEquals(Map.of(Manifest.permission.CAMERA, true, Manifest.permission.VIBRATE, true), granted.value);
        // One ungranted name (RECORD_AUDIO) makes the whole answer null, which means a launch is
        // needed.
        assertNull(contract.getSynchronousResult(activity, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));
    }

    @Test
    public void passthroughContractHandsTheIntentOnAndWrapsTheAnswer() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).get();
        Intent intent = new Intent("x");
        assertSame(intent, new PassthroughContract().createIntent(activity, intent));
        // parseResult must wrap the code and the intent unchanged into an ActivityResult.
        ActivityResult result = (ActivityResult) new PassthroughContract().parseResult(intent, 7);
        assertEquals(7, result.getResultCode());
        assertSame(intent, result.getData());
    }

    @Test
    public void ringDequeRemovesFromEveryLayout() {
        // head 0 keeps the elements in order; heads 2 and 6 wrap them around the array's end, so
        // the back half (head 2) or the front half (head 6) crosses it.
        for (int head : new int[] {0, 2, 6}) {
            // Positions 7 and 0 are the ends; 2 and 5 lie in the front and back halves.
            for (int index : new int[] {7, 0, 2, 5}) {
                // A fresh eight-element deque each round, whose array starts exactly full.
                RingDeque deque = new RingDeque(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
                // Each removeFirst frees a slot before addLast refills it, so the array never
                // grows and head ends at the chosen value; with head 2 the order is 2 to 7, then
                // 0, 1.
                for (int i = 0; i < head; i++) {
                    deque.addLast(deque.removeFirst());
                }
                List<Object> expected = new ArrayList<>(deque);
                assertEquals(expected.remove(index), deque.remove(index));
                assertEquals(expected, deque);
                assertEquals(7, deque.size());
            }
        }
        RingDeque deque = new RingDeque(Arrays.asList(1, 2, 3));
        // The message must follow get's format, with the index and the size.
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> deque.remove(3)).getMessage());
        assertEquals("index: -1, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> deque.remove(-1)).getMessage());
    }

    @Test
    public void toMapAndSizeOrDefault() {
        // An empty list gives the shared empty map itself.
        assertSame(EmptyMapping.INSTANCE, MapUtilKt.toMap(new ArrayList()));
        Map one = MapUtilKt.toMap(new ArrayList<>(List.of(new ValuePair("k", 1))));
        assertEquals(Collections.singletonMap("k", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("j", 2));
        // The duplicate key "a" keeps its first position but takes the later value 3.
        Map more = MapUtilKt.toMap(new ArrayList<>(List.of(new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3))));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(more.keySet()));
        assertEquals(Arrays.asList(3, 2), new ArrayList<>(more.values()));

        assertEquals(3, ArrayUtilKt.sizeOrDefault(List.of(1, 2, 3)));
        // A lambda Iterable is not a Collection, so the default 10 comes back even though it holds
        // one element.
        assertEquals(10, ArrayUtilKt.sizeOrDefault(() -> List.of(1).iterator()));
    }

    @Test
    public void ilReachesEveryListener() {
        List<String> calls = new ArrayList<>();
        // LinkedHashSet keeps insertion order, which fixes the asserted order of the two calls.
        Set<Jl> listeners = new LinkedHashSet<>(List.of(() -> calls.add("first"), () -> calls.add("second")));
        new Il(listeners).u();
        assertEquals(List.of("first", "second"), calls);
    }
}
