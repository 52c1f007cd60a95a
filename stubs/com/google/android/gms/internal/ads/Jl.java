/*
 * Stand-in for the Mobile Ads SDK internals that Il builds on: a set of listeners and the invoker
 * that calls each of them.
 */
package com.google.android.gms.internal.ads;

public interface Jl {
    void u();
}
