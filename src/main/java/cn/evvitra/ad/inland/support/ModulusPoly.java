/*
 * Polynomial over the finite field given by ModulusGF, with coefficients stored from the highest
 * degree down, so coefficients[0] is the leading term and the last element is the constant. The
 * constructor strips leading zeros, which keeps degree() equal to length minus one and lets
 * isZero() test only the first entry. Arithmetic methods require both operands to share one field
 * and do each coefficient operation through that field. They either build a new instance or return
 * an operand unchanged.
 */
package cn.evvitra.ad.inland.support;

public final class ModulusPoly {
  public final ModulusGF field;
  public final int[] coefficients;

  public ModulusPoly(ModulusGF field, int[] coefficients) {
    // An empty array is rejected because every polynomial needs at least one coefficient; the zero
    // polynomial is {0}.
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // Example: {0, 0, 3, 1} becomes {3, 1}, meaning 3x + 1, and {0, 0} becomes {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Strip leading zero coefficients
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{0};
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(
            coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      }
    } else {
      // The caller's array is kept without a copy, so later changes to it alter this polynomial.
      this.coefficients = coefficients;
    }
  }

  /**
   * @return degree of this polynomial
   */
  public int degree() {
    return coefficients.length - 1;
  }

  /**
   * @return true iff this polynomial is the monomial "0"
   */
  public boolean isZero() {
    return coefficients[0] == 0;
  }

  /**
   * @return coefficient of x^degree term in this polynomial
   */
  public int getCoefficient(int degree) {
    // Degree counts from the constant term, so getCoefficient(0) reads the last element. For {3,
    // 1}, getCoefficient(1) is 3. A degree above degree() indexes out of bounds.
    return coefficients[coefficients.length - 1 - degree];
  }

  /**
   * @return evaluation of this polynomial at a given point
   */
  public int evaluateAt(int a) {
    // At 0 only the constant term remains. At 1 every power equals 1, so the value is the field
    // sum of all coefficients.
    if (a == 0) {
      return getCoefficient(0);
    }
    if (a == 1) {
      int result = 0;
      for (int coefficient : coefficients) {
        result = field.add(result, coefficient);
      }
      return result;
    }
    // Horner's rule starting from the leading coefficient: for {3, 1} at a, result starts at 3 and
    // then becomes 3·a + 1 in field arithmetic.
    int result = coefficients[0];
    int size = coefficients.length;
    for (int i = 1; i < size; i++) {
      result = field.add(field.multiply(a, result), coefficients[i]);
    }
    return result;
  }

  public ModulusPoly add(ModulusPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    // Adding zero returns the other operand itself, not a copy.
    if (isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    // Terms are aligned by the constant term, and the longer array's top lengthDiff coefficients
    // copy over unchanged. Example: {2, 0, 5} + {1, 4} has lengthDiff 1 and gives {2, 0+1, 5+4} as
    // field sums. If the top terms cancel, the constructor strips the zeros.
    int[] smallerCoefficients = coefficients;
    int[] largerCoefficients = other.coefficients;
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    int[] sumDiff = new int[largerCoefficients.length];
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
    }

    return new ModulusPoly(field, sumDiff);
  }

  public ModulusPoly subtract(ModulusPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (other.isZero()) {
      return this;
    }
    // Subtraction adds the negation, where each coefficient becomes 0 minus it in the field.
    return add(other.negate());
  }

  public ModulusPoly multiply(ModulusPoly other) {
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (isZero() || other.isZero()) {
      return field.getZero();
    }
    int[] aCoefficients = coefficients;
    int aLength = aCoefficients.length;
    int[] bCoefficients = other.coefficients;
    int bLength = bCoefficients.length;
    // Degrees m and n give a product with m+n+1 coefficients, hence aLength + bLength - 1. Each
    // pair i, j adds into slot i+j. Example: {1, 2}·{1, 3} fills {1·1, 1·3+2·1, 2·3} in field
    // arithmetic.
    int[] product = new int[aLength + bLength - 1];
    for (int i = 0; i < aLength; i++) {
      int aCoeff = aCoefficients[i];
      for (int j = 0; j < bLength; j++) {
        product[i + j] = field.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
      }
    }
    return new ModulusPoly(field, product);
  }

  public ModulusPoly negate() {
    int size = coefficients.length;
    int[] negativeCoefficients = new int[size];
    for (int i = 0; i < size; i++) {
      negativeCoefficients[i] = field.subtract(0, coefficients[i]);
    }
    return new ModulusPoly(field, negativeCoefficients);
  }

  public ModulusPoly multiply(int scalar) {
    // A scalar of 0 gives the field's zero, and a scalar of 1 returns this unchanged.
    if (scalar == 0) {
      return field.getZero();
    }
    if (scalar == 1) {
      return this;
    }
    int size = coefficients.length;
    int[] product = new int[size];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], scalar);
    }
    return new ModulusPoly(field, product);
  }

  public ModulusPoly multiplyByMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.getZero();
    }
    int size = coefficients.length;
    // The extra degree slots at the end stay 0 and stand for the new low powers. Example: {3, 1}
    // times 2x² gives {6, 2, 0, 0} as field products.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new ModulusPoly(field, product);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(8 * degree());
    // Walks from the highest degree down and skips zero terms. A coefficient of 1 is printed only
    // on the constant term, and a negative coefficient is printed with a minus sign and its
    // absolute value.
    for (int degree = degree(); degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          result.append(" - ");
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        if (degree == 0 || coefficient != 1) {
          result.append(coefficient);
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }

}
