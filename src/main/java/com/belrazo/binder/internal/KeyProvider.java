/*
 * Declares a versioned source of secret keys, each looked up and removed by a string.
 */
package com.belrazo.binder.internal;

import javax.crypto.SecretKey;

public abstract interface KeyProvider
{
  public abstract String getVersion();

  public abstract SecretKey getSecretKey(String paramString);

  public abstract boolean remove(String paramString);
}
