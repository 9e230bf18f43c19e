package com.valvatra.baselibrary.custom;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options BitmapRequestManager keeps.
 */
public class GlideRequestOptions extends RequestOptions {
}
