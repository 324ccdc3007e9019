/*
 * Immutable pair of floats holding the vertical pan offset and the lazy list scroll amount, with
 * value equality. Equality and hashing both go through the float bit patterns, so the two stay
 * consistent.
 */
package app.download3;

public final class ScrollDelta {
   public final float panOffsetY;
   public final float lazyScrollY;

   public ScrollDelta(float panOffsetY, float lazyScrollY) {
      this.panOffsetY = panOffsetY;
      this.lazyScrollY = lazyScrollY;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScrollDelta)) {
         return false;
      } else {
         ScrollDelta delta = (ScrollDelta)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // Float.hashCode, so equal deltas always hash alike.
         if (Float.compare(this.panOffsetY, delta.panOffsetY) != 0) {
            return false;
         } else {
            return Float.compare(this.lazyScrollY, delta.lazyScrollY) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Equivalent to 31 * hash(panOffsetY) + hash(lazyScrollY).
      return Float.hashCode(this.lazyScrollY) + Float.hashCode(this.panOffsetY) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ScrollDelta(panOffsetY=");
      builder.append(this.panOffsetY);
      builder.append(", lazyScrollY=");
      builder.append(this.lazyScrollY);
      builder.append(')');
      return builder.toString();
   }
}
