/*
 * get turns a list position into a slot by adding head and wrapping once. removeFirst clears the
 * slot and advances head. addLast writes just past the last element, and first copies everything
 * into a bigger array when the array is full.
 */
package core.collections;

import format.Messages;

import java.util.Collection;
import java.util.NoSuchElementException;

/**
 * A list kept in a circular array: head is the slot of the first element and count the number of
 * elements, which may wrap around the end of the array.
 */
public final class RingDeque extends DequeBackedList {
    Object[] elements;
    int head;
    int count;

    /**
     * The array starts full with head 0, so the first addLast grows it; an empty collection grows
     * to 10.
     */
    public RingDeque(Collection collection) {
        elements = collection.toArray();
        count = elements.length;
    }

    /**
     * One subtraction is enough because callers pass head plus a value below the length, which is
     * always under twice the length.
     */
    final int wrapIndex(int index) {
        return index >= elements.length ? index - elements.length : index;
    }

    final int nextIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(Messages.join("index: ", index, ", size: ", count));
        }
        // For example, head 6, length 8 and index 3 give 9, which wraps to slot 1.
        return elements[wrapIndex(head + index)];
    }

    public Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = elements[head];
        // Clearing the slot stops the array from keeping the removed object reachable.
        elements[head] = null;
        head = nextIndex(head);
        count--;
        return first;
    }

    public void addLast(Object element) {
        if (count == elements.length) {
            // Full: the elements move in order to the start of a larger array.
            Object[] grown = new Object[Math.max(10, count + (count >> 1))];
            for (int i = 0; i < count; i++) {
                grown[i] = elements[wrapIndex(head + i)];
            }
            elements = grown;
            head = 0;
        }
        elements[wrapIndex(head + count)] = element;
        count++;
    }
}
