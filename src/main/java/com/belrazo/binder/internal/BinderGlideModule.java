package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.transfer.TransferRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the chat SDK's thumbnail loaders with Glide: a page's (SessionFactory, PageLoaderFactory)
 * and a transfer request's (BuilderFactory, TransferLoaderFactory), each read as an InputStream.
 * Glide finds it through the manifest's "GlideModule" meta-data.
 */
public final class BinderGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(BinderPage.class, InputStream.class, new SessionFactory());
        registry.prepend(TransferRequest.class, InputStream.class, new BuilderFactory());
    }
}
