/*
 * Creates a new object from two providers on each get call. Kind 0 builds a DismissCallback from a
 * ContextHolder and a MeetListFragment, and any other kind builds a RemoteConfigResolver from two
 * ConfigSource values. The kind must match what the providers supply, or the casts fail.
 */
package app.supplier;

import app.config2.ConfigSource;
import app.config2.RemoteConfigResolver;

import javax.inject.Provider;

import nk.b_2;
import nk.c_2;

public final class PairFactory implements b_2
{
   public final Provider providerB;
   public final c_2 providerC;
   public final int kind;


   public PairFactory (final c_2 providerB, final c_2 providerC, final int kind)
   {
      this.kind = kind;
      this.providerB = providerB;
      this.providerC = providerC;
   }


   @Override
   public final Object get ()
   {
      return switch (this.kind)
      {
         case 0 ->
            new DismissCallback ((ContextHolder) this.providerB.get (), (MeetListFragment) this.providerC.get ());
         default -> new RemoteConfigResolver ((ConfigSource) this.providerB.get (), (ConfigSource) this.providerC.get ());
      };
   }
}
