/*
 * Both fields are final and set once; the tests read a contract's synchronous answer from value.
 */
package util;

/**
 * A value with an int tag; the contracts return their synchronous result in one.
 */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
