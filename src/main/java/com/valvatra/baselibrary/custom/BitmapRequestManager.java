/*
 * Makes Glide request builders come out as GlideRequestBuilder instances and keeps the manager's
 * request options of the GlideRequestOptions type. Both the as path and the asBitmap path end in a
 * GlideRequestBuilder built with the shared glide instance and this manager.
 */
package com.valvatra.baselibrary.custom;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Routes builder creation through GlideRequestBuilder, so builders from as and asBitmap are
 * GlideRequestBuilder instances.
 */
public class BitmapRequestManager extends RequestManager
{
    // 构造方法
    public BitmapRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode)
    {
        super(glide, lifecycle, treeNode);
    }

    // 重写as方法，交给createRequestBuilder来创建RequestBuilder实例
    @Override
    public RequestBuilder as(Class resourceClass)
    {
        // Every typed builder request goes through createRequestBuilder, so callers of as get a
        // GlideRequestBuilder for that resource class.
        return createRequestBuilder(resourceClass);
    }

    // 用GlideRequestBuilder来创建RequestBuilder实例
    public <ResourceType> GlideRequestBuilder<ResourceType> createRequestBuilder(Class<ResourceType> resourceClass)
    {
        return new GlideRequestBuilder<>(glide, this, resourceClass);
    }

    // 重写asBitmap方法，交给createBitmapRequestBuilder来创建Bitmap的RequestBuilder实例
    @Override
    public RequestBuilder asBitmap()
    {
        return createBitmapRequestBuilder();
    }

    // 用GlideRequestBuilder来创建Bitmap的RequestBuilder实例
    public GlideRequestBuilder<Bitmap> createBitmapRequestBuilder()
    {
        // The cast requires super.asBitmap() to return a GlideRequestBuilder; any other type throws
        // ClassCastException.
        return (GlideRequestBuilder) super.asBitmap();
    }

    /**
     * Options that are already GlideRequestOptions are stored unchanged. Any other options are
     * first applied onto a fresh GlideRequestOptions, so their settings carry over into that type.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options)
    {
        if (options instanceof GlideRequestOptions)
        {
            super.setRequestOptions(options);
        }
        else
        {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
