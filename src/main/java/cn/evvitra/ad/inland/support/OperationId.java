/*
 * Wraps a non-blank operation id string; validate runs the input through create, which rejects
 * null and blank values, and equality, hashing and the string form all delegate to static helpers
 * over the wrapped value.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public final class OperationId {
   private final String value;

   private OperationId(String value) {
      this.value = value;
   }

   /** The id of an operation, checked as create checks it. */
   public static OperationId validate(String value) {
      return new OperationId(create(value));
   }

   public String getValue() {
      return value;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof OperationId && equalsValue(value, ((OperationId) other).value);
   }

   @Override
   public int hashCode() {
      return hashCodeOf(value);
   }

   @Override
   public String toString() {
      return toStringOf(value);
   }

   public static String create(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      // Whitespace-only input, such as three spaces, is rejected just like an empty string.
      if (kotlin.text.StringsKt.isBlank(value)) {
         throw new IllegalArgumentException("operationId \u4e0d\u80fd\u4e3a\u7a7a");
      }
      return value;
   }

   public static final boolean equalsValue(String value, String other) {
      return Intrinsics.areEqual(value, other);
   }

   public static int hashCodeOf(String value) {
      return value.hashCode();
   }

   public static String toStringOf(String value) {
      // The text uses the HypOperationId label, not this class's name.
      return "HypOperationId(value=" + value + ")";
   }
}
