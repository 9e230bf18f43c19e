/*
 * Stand-in for ConvenientBanner's holder factory (the library is not served by any registry).
 * Called once per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
