/*
 * Supplies one of two singletons: kind 0 gives ContextHolder.INSTANCE, and any other kind gives
 * MeetListFragment.INSTANCE.
 */
package app.supplier;

import nk.b_2;

public final class ConstantFactory implements b_2
{
   public final int kind;


   public ConstantFactory (final int kind)
   {
      this.kind = kind;
   }


   @Override
   public final Object get ()
   {
      return switch (this.kind)
      {
         case 0 -> ContextHolder.INSTANCE;
         default -> MeetListFragment.INSTANCE;
      };
   }
}
