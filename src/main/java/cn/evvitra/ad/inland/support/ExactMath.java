package cn.evvitra.ad.inland.support;

public abstract class ExactMath
{
  /**
   * Returns {@code a + b} and performs arithmetic with overflow checks.
   */
  public static final long addExact(final long a, final long b)
  {
    return Math.addExact(a, b);
  }

  /**
   * Returns {@code a * b} and performs arithmetic with overflow checks.
   */
  public static final int multiplyIntExact(final int a, final int b)
  {
    return Math.multiplyExact(a, b);
  }

  /**
   * Returns {@code a * b} and performs arithmetic with overflow checks.
   */
  public static final long multiplyLongExact(final long a, final long b)
  {
    return Math.multiplyExact(a, b);
  }
}
