/*
 * Stand-in for the Mobile Ads SDK internals that Il builds on: a set of listeners and the invoker
 * that calls each of them.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public class mI {
    private final Set listeners;

    public mI(Set set) {
        this.listeners = set;
    }

    /** Applies the invoker to each listener in the set. */
    public final void d1(Hl invoker) {
        for (Object listener : listeners) {
            invoker.a(listener);
        }
    }
}
