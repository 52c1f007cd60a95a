/*
 * Il passes a set to its superclass constructor and, on u(), calls d1 with Hl.j.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class Il extends mI implements Jl {
    public Il(Set set) {
        super(set);
    }

    @Override
    public final void u() {
        d1(Hl.j);
    }
}
