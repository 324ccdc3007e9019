/*
 * Shares one ConstantFactory per kind: ZERO yields ContextHolder and ONE yields MeetListFragment.
 */
package app.supplier;

public abstract class FactoryConstants
{
   public static final ConstantFactory ZERO = new ConstantFactory (0);
   public static final ConstantFactory ONE = new ConstantFactory (1);
}
