/*
 * Gives a circular-buffer deque list removal by index and size. The class casts itself to
 * RingDeque and works directly on its elements array, head index and count. A subclass that is not
 * a RingDeque fails at that cast. Removal closes the gap by shifting whichever side is shorter, so
 * about half the elements move at most.
 */
package core.collections;

import format.Messages;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class DequeBackedList extends AbstractList implements List {

    @Override
    public final Object remove(int index) {
        RingDeque ringDeque = (RingDeque) this;
        int count = ringDeque.count;
        // The index is logical, counted from head, so the valid range is 0 to count-1.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(Messages.join("index: ", index, ", size: ", count));
        }
        // Removing the last element only clears its slot and decrements count. head stays put.
        if (index == ringDeque.size() - 1) {
            if (ringDeque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            int head = ringDeque.head;
            // The tail's physical slot is head + size - 1 folded by wrapIndex. For example, head
            // 6, size 3 and array length 8 give slot 0.
            Object removed = ringDeque.elements[ringDeque.wrapIndex(ringDeque.size() - 1 + head)];
            Object[] elements = ringDeque.elements;
            elements[ringDeque.wrapIndex(ringDeque.size() - 1 + head)] = null;
            ringDeque.count--;
            return removed;
        } else if (index == 0) {
            return ringDeque.removeFirst();
        } else {
            int wrapIndex = ringDeque.wrapIndex(ringDeque.head + index);
            Object[] elements = ringDeque.elements;
            Object removed = elements[wrapIndex];
            // Shift whichever side of the removed slot is shorter
            if (index < (ringDeque.count >> 1)) {
                // Front half: elements from head up to the gap shift one slot right, then the old
                // head slot is cleared and head advances.
                int head = ringDeque.head;
                if (wrapIndex >= head) {
                    // The gap sits after head with no wrap, so one contiguous copy moves
                    // head..wrapIndex-1 right by one.
                    ArrayUtilKt.copyRange(head + 1, head, wrapIndex, elements, elements);
                } else {
                    // The gap has wrapped to the array start. Slots 0..wrapIndex-1 shift right,
                    // the last slot's element moves into slot 0, and then head..length-2 shift
                    // right by one.
                    ArrayUtilKt.copyRange(1, 0, wrapIndex, elements, elements);
                    Object[] current = ringDeque.elements;
                    current[0] = current[current.length - 1];
                    int currentHead = ringDeque.head;
                    ArrayUtilKt.copyRange(currentHead + 1, currentHead, current.length - 1, current, current);
                }
                Object[] updated = ringDeque.elements;
                int oldHead = ringDeque.head;
                updated[oldHead] = null;
                ringDeque.head = ringDeque.nextIndex(oldHead);
            } else {
                // Back half: elements after the gap shift one slot left up to the tail, then the
                // old tail slot is cleared. head is unchanged.
                int head = ringDeque.head;
                int lastIndex = ringDeque.wrapIndex(ringDeque.size() - 1 + head);
                Object[] current = ringDeque.elements;
                int nextIndex = wrapIndex + 1;
                if (wrapIndex <= lastIndex) {
                    ArrayUtilKt.copyRange(wrapIndex, nextIndex, lastIndex + 1, current, current);
                } else {
                    // The tail has wrapped past the array end. Elements shift left up to the end,
                    // slot 0 is carried into the last slot, and then 1..lastIndex shift left.
                    ArrayUtilKt.copyRange(wrapIndex, nextIndex, current.length, current, current);
                    Object[] wrapped = ringDeque.elements;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    ArrayUtilKt.copyRange(0, 1, lastIndex + 1, wrapped, wrapped);
                }
                ringDeque.elements[lastIndex] = null;
            }
            ringDeque.count--;
            return removed;
        }
    }

    @Override
    public final int size() {
        // Size is the deque's count, not elements.length, which also counts empty slots.
        return ((RingDeque) this).count;
    }
}
