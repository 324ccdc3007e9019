package com.belrazo.binder.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.transfer.TransferRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BinderGlideModuleTest {

    /** Glide, set up from the manifest, fetches page and transfer thumbnails with the SDK's fetchers. */
    @Test
    public void glideLoadsPageAndTransferThumbnailsThroughTheSdkFetchers() {
        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);
        BinderPage page = new BinderPage();
        TransferRequest request = new TransferRequest(null, new EntryInfo(), "/cache");

        ModelLoader<Object, ?> pageLoader = glide.getRegistry().getModelLoaders((Object) page).get(0);
        ModelLoader<Object, ?> transferLoader = glide.getRegistry().getModelLoaders((Object) request).get(0);

        assertTrue(pageLoader.buildLoadData(page, 64, 64, new Options()).fetcher instanceof BinderPageThumbnailFetcher);
        assertTrue(transferLoader.buildLoadData(request, 64, 64, new Options()).fetcher instanceof ThumbnailFetcher);
    }

    /** Two different pages are cached under different keys, so each gets its own thumbnail. */
    @Test
    public void twoPagesGetDifferentThumbnailCacheKeys() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        BinderPage first = new BinderPage();
        first.setObjectId("board-1");
        first.setId("page-1");
        BinderPage second = new BinderPage();
        second.setObjectId("board-1");
        second.setId("page-2");

        ModelLoader<Object, ?> pageLoader = glide.getRegistry().getModelLoaders((Object) first).get(0);

        assertFalse(pageLoader.buildLoadData(first, 64, 64, new Options()).sourceKey
                .equals(pageLoader.buildLoadData(second, 64, 64, new Options()).sourceKey));
    }
}
