/*
 * Combines SizedCollection's elementCount contract with the List interface and adds no members.
 */
package core.collections;

import java.util.List;

public abstract class SizedList extends SizedCollection implements List {
}
