package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class OperationId {
   /**
    * Rejects null or blank values such as "  " and returns the value unchanged.
    */
   public static String create(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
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
      return "HypOperationId(value=" + value + ")";
   }
}
