/*
 * Builds a new BooleanCallback on every get call. It takes an AppConfig read straight from a
 * ValueHolder and three dependencies, each fetched from its provider at call time in field order.
 * The fetched values are passed to the constructor in the order config, resolver, coroutine
 * context, clock.
 */
package app.supplier;

import app.config2.RemoteConfigResolver;
import app.core.AppConfig;

import javax.inject.Provider;

import nk.b_2;
import nk.c_2;

public final class DataFactory implements b_2
{
   public final Provider providerB;
   public final c_2 providerD;
   public final ValueHolder dataHolder;
   public final Provider providerC;


   /**
    * The c_2 arguments and the ValueHolder stored as providerC are all held as Provider.
    * dataHolder alone is read by field rather than through get.
    */
   public DataFactory (final ValueHolder dataHolder, final c_2 providerB, final ValueHolder providerC, final c_2 providerD)
   {
      this.dataHolder = dataHolder;
      this.providerB = providerB;
      this.providerC = providerC;
      this.providerD = providerD;
   }


   @Override
   public final Object get ()
   {
      final AppConfig binding = (AppConfig) this.dataHolder.value;
      final RemoteConfigResolver configFetchHelper = (RemoteConfigResolver) this.providerB.get ();
      final kotlin.coroutines.CoroutineContext sdkProvider = (kotlin.coroutines.CoroutineContext) this.providerC.get ();
      final Clock clock = (Clock) this.providerD.get ();
      return new BooleanCallback (binding, configFetchHelper, sdkProvider, clock);
   }
}
