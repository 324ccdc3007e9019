package app.lazy;

import qr.p_2;

import app.biometric2.LazyFactory;
import app.locals.LocalProvider;

public final class LazyHolder
{
   public static final LazyHolder INSTANCE = new LazyHolder ();
   /**
    * Built once when the class initializes, from LocalProvider kind 28.
    */
   public static final p_2 LAZY_VALUE = LazyFactory.createLazy (new LocalProvider (28));
}
