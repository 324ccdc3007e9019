/*
 * Builds one of two configuration objects. The choice is set by which constructor runs, not by a
 * kind argument. The constructor taking a c_2 first sets kind 1, and get then returns a new
 * RemoteConfigRepository. The one taking a ValueHolder first sets kind 0, and get returns a new
 * SuspendedFactory. Each get creates a fresh object and fetches every dependency at that moment.
 */
package app.supplier;

import app.config2.ClockPlaceholder;
import app.config2.LogReporter;
import app.config2.RemoteConfigRepository;
import app.config2.RemoteConfigResolver;
import app.core.AppConfig;
import app.data.Repository;

import javax.inject.Provider;

import nk.b_2;
import nk.c_2;

public final class MultiBindingFactory implements b_2
{
   public final Provider providerB;
   public final Provider providerF;
   public final c_2 providerE;
   public final Provider providerC;
   public final Provider providerD;
   public final int kind;


   /**
    * Fields mean different things per kind: providerB supplies a ContextHolder under kind 1 but a
    * Repository under kind 0. Mixing constructors with the wrong providers breaks the casts in
    * get.
    */
   public MultiBindingFactory (final c_2 providerB, final ValueHolder providerC, final c_2 providerD,
                               final c_2 providerF, final c_2 providerE)
   {
      this.kind = 1;
      this.providerB = providerB;
      this.providerC = providerC;
      this.providerD = providerD;
      this.providerF = providerF;
      this.providerE = providerE;
   }


   public MultiBindingFactory (final ValueHolder providerF, final ValueHolder providerB, final c_2 providerC,
                               final c_2 providerE, final ValueHolder providerD)
   {
      this.kind = 0;
      this.providerF = providerF;
      this.providerB = providerB;
      this.providerC = providerC;
      this.providerE = providerE;
      this.providerD = providerD;
   }


   @Override
   public final Object get ()
   {
      return switch (this.kind)
      {
         case 0 ->
         {
            // Reading providerF as a ValueHolder only works because the kind-0 constructor stores
            // a ValueHolder there; under kind 1 that field holds a c_2.
            final AppConfig binding = (AppConfig) ((ValueHolder) this.providerF).value;
            final Repository configRepository = (Repository) this.providerB.get ();
            final RemoteConfigResolver configFetchHelper = (RemoteConfigResolver) this.providerC.get ();
            final SdkProvider sdkProvider = (SdkProvider) this.providerE.get ();
            // The value named clock is a CoroutineContext from providerD and goes in as the last
            // constructor argument.
            final kotlin.coroutines.CoroutineContext clock = (kotlin.coroutines.CoroutineContext) this.providerD.get ();
            yield new SuspendedFactory (binding, configRepository, configFetchHelper, sdkProvider, clock);
         }
         // Handles kind 1, the only other value either constructor sets.
         default ->
         {
            final ContextHolder context = (ContextHolder) this.providerB.get ();
            final Repository persister = (Repository) this.providerC.get ();
            final ConfigJsonHelper configJsonHelper = (ConfigJsonHelper) this.providerD.get ();
            final LogReporter logReporter = (LogReporter) this.providerF.get ();
            final ClockPlaceholder clock = (ClockPlaceholder) this.providerE.get ();
            yield new RemoteConfigRepository (context, persister, configJsonHelper, logReporter, clock);
         }
      };
   }
}
