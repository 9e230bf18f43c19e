/*
 * Adds nothing to Glide's RequestBuilder; the constructor passes its three arguments straight to
 * the superclass.
 */
package com.valvatra.baselibrary.custom;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request builder BitmapRequestManager hands out.
 */
public class GlideRequestBuilder<T> extends RequestBuilder<T> {

    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }
}
