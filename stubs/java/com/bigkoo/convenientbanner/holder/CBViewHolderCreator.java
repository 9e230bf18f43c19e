// Replacement of ConvenientBanner 2.0's holder factory (not served by any registry).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
