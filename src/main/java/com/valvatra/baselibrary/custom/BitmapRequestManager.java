package com.valvatra.baselibrary.custom;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Routes builder creation through GlideRequestBuilder, so builders from a and g are
 * GlideRequestBuilder instances.
 */
public class BitmapRequestManager extends l
{
    // 构造方法
    public BitmapRequestManager(e_2 glide, com.a.a.d.h lifecycle, m treeNode)
    {
        super(glide, lifecycle, treeNode);
    }

    // 重写a方法，交给createRequestBuilder来创建RequestBuilder实例
    @Override
    public k a(Class resourceClass)
    {
        return createRequestBuilder(resourceClass);
    }

    // 用GlideRequestBuilder来创建RequestBuilder实例
    public <ResourceType> GlideRequestBuilder<ResourceType> createRequestBuilder(Class<ResourceType> resourceClass)
    {
        return new GlideRequestBuilder<>(a, this, resourceClass);
    }

    // 重写g方法，交给createBitmapRequestBuilder来创建Bitmap的RequestBuilder实例
    @Override
    public k g()
    {
        return createBitmapRequestBuilder();
    }

    // 用GlideRequestBuilder来创建Bitmap的RequestBuilder实例
    public GlideRequestBuilder<Bitmap> createBitmapRequestBuilder()
    {
        // The cast requires super.g() to return a GlideRequestBuilder; any other type throws
        // ClassCastException.
        return (GlideRequestBuilder) super.g();
    }

    /**
     * Options of any other type are wrapped in a new GlideRequestOptions before being passed on.
     */
    @Override
    protected void a(@NonNull com.a.a.g.d options)
    {
        if (options instanceof GlideRequestOptions)
        {
            super.a(options);
        }
        else
        {
            super.a(new GlideRequestOptions().b(options));
        }
    }
}
