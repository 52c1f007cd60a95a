/*
 * Abstract Collection base that adds an abstract elementCount method, which each subclass
 * supplies.
 */
package core.collections;

import java.util.Collection;

public abstract class SizedCollection implements Collection {

    public abstract int elementCount();

}
