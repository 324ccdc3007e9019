package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;

import java.security.MessageDigest;

/**
 * The object key used to create the cache key for the page thumbnail.
 */
public final class PageThumbnailCacheKey implements com.bumptech.glide.load.Key {
   /**
    * The key string for the page.
     */
   public final String key;

   /**
    * Constructor.
    * @param page The BinderPage.
    */
   public PageThumbnailCacheKey(BinderPage page) {
      // Including the thumbnail sequence gives each sequence its own key, e.g. "o1/p2/3" versus
      // "o1/p2/4".
      this.key = page.getObjectId() + "/" + page.getId() + "/" + page.getThumbnailSequence();
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      // getBytes() uses the platform default charset.
      messageDigest.update(this.key.getBytes());
   }

}
