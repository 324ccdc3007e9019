/*
 * Resumes a FactoryStep call: it stores the incoming result, sets the top bit of suspendState, and
 * re-enters FactoryStep.resume with itself as the continuation.
 */
package app.supplier;

import wr.c_2;

public final class FactoryContinuation extends c_2
{
   public final FactoryStep owner;
   public Object result;
   public int suspendState;
   public Object argument;


   public FactoryContinuation (final FactoryStep factory, final c_2 completion)
   {
      super (completion);
      this.owner = factory;
   }


   @Override
   public final Object invokeSuspend (final Object param)
   {
      this.result = param;
      this.suspendState |= 0x80000000;
      return this.owner.resume (null, this);
   }
}
