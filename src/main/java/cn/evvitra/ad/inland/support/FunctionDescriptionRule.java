package cn.evvitra.ad.inland.support;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A rule which can be applied to the given function if it doesn't match with certain condition.
 */
public interface FunctionDescriptionRule {

    /**
     * Returns whether given function is applicable to this rule.
     */
    boolean isApplicable(@NotNull FunctionDescriptor functionDescriptor);

    /**
     * Returns a diagnostic description if function doesn't match with the rule.
     */
    @Nullable
    String describe(@NotNull FunctionDescriptor functionDescriptor);

    /**
     * This text is returned by describeIfNotApplicable when the rule does not apply.
     */
    @NotNull
    String getDescription();

    /**
     * Static default for describe, built from isApplicable and getDescription.
     */
    abstract class Helper {
        /**
         * Returns a diagnostic description if function doesn't match with the rule.
         */
        @Nullable
        public static String describeIfNotApplicable(@NotNull FunctionDescriptionRule rule, @NotNull FunctionDescriptor functionDescriptor) {
            // null means the function satisfies the rule; a non-null value is the failure text.
            if (!rule.isApplicable(functionDescriptor)) {
                return rule.getDescription();
            } else {
                return null;
            }
        }
    }
}
