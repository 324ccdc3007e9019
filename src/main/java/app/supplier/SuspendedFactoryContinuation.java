/*
 * Resumes a SuspendedFactory call: it stores the incoming result, sets the top bit of
 * suspendState, and re-enters the static SuspendedFactory.resume with its owner and itself.
 */
package app.supplier;

import wr.c_2;

public final class SuspendedFactoryContinuation extends c_2
{
   public final SuspendedFactory owner;
   public Object result;
   public int suspendState;
   public SuspendedFactory factoryRef;


   public SuspendedFactoryContinuation (final SuspendedFactory factory, final c_2 completion)
   {
      super (completion);
      this.owner = factory;
   }


   @Override
   public final Object invokeSuspend (final Object param)
   {
      this.result = param;
      this.suspendState |= 0x80000000;
      return SuspendedFactory.resume (this.owner, this);
   }
}
