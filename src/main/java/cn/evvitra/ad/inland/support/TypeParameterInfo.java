/*
 * Describes a type parameter by its name, upper bounds and variance, on top of KClassifier.
 */
package cn.evvitra.ad.inland.support;

import java.util.List;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KVariance;

public interface TypeParameterInfo extends KClassifier {
    String getName();

    List getUpperBounds();

    KVariance getVariance();
}
