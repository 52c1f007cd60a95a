/*
 * An abstract class with no members, so subclasses inherit nothing from it.
 */
package helpers;

public abstract class ArrayHelpers {
}
