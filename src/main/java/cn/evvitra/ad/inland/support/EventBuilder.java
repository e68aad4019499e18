/*
 * Collects the seven optional fields of an MlkitEvent through chained setters, then hands itself
 * to the MlkitEvent constructor in build. The static getters read a given builder's fields
 * directly. Fields that are never set stay null. The numeric setters clear the sign bit, so stored
 * counts and times are never negative.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.internal.mlkit_vision_common.zzio;

/**
 * MlkitEvent builder.
 */
public final class EventBuilder {
    /**
     * Fields stay null until their setter runs, and build passes them as they are, nulls included.
     */
    public zzii options;
    public zzio imageInfo;
    public Integer errorCode;
    public Integer sampleRate;
    public Integer retryCount;
    public Integer batchSize;
    public Long timestamp;

    /**
     * Static accessors take the builder explicitly, so code holding only a builder reference can
     * read each field without calling instance methods.
     */
    public static zzii getOptions(EventBuilder builder) {
        return builder.options;
    }

    public static zzio getImageInfo(EventBuilder builder) {
        return builder.imageInfo;
    }

    public static Integer getErrorCode(EventBuilder builder) {
        return builder.errorCode;
    }

    public static Integer getRetryCount(EventBuilder builder) {
        return builder.retryCount;
    }

    public static Integer getSampleRate(EventBuilder builder) {
        return builder.sampleRate;
    }

    public static Integer getBatchSize(EventBuilder builder) {
        return builder.batchSize;
    }

    public static Long getTimestamp(EventBuilder builder) {
        return builder.timestamp;
    }

    /**
     * Passes this builder and a null second argument to MlkitEvent. The builder is not reset, so
     * later setter calls do not alter fields already read by a previous build.
     */
    public final MlkitEvent build() {
        return new MlkitEvent(this, null);
    }

    public final EventBuilder setOptions(zzii options) {
        this.options = options;
        return this;
    }

    public final EventBuilder setImageInfo(zzio imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    public final EventBuilder setErrorCode(Integer errorCode) {
        // The argument is unboxed, so null throws NullPointerException. Masking with
        // Integer.MAX_VALUE drops the sign bit: -1 becomes 2147483647 and -5 becomes 2147483643,
        // while non-negative values are unchanged.
        this.errorCode = errorCode & Integer.MAX_VALUE;
        return this;
    }

    public final EventBuilder setSampleRate(Integer sampleRate) {
        this.sampleRate = sampleRate & Integer.MAX_VALUE;
        return this;
    }

    public final EventBuilder setRetryCount(Integer retryCount) {
        this.retryCount = retryCount & Integer.MAX_VALUE;
        return this;
    }

    public final EventBuilder setBatchSize(Integer batchSize) {
        this.batchSize = batchSize & Integer.MAX_VALUE;
        return this;
    }

    public final EventBuilder setTimestamp(Long timestamp) {
        // The same sign-bit masking is applied on 64 bits: -1L becomes 9223372036854775807, and a
        // null argument throws NullPointerException on unboxing.
        this.timestamp = timestamp & Long.MAX_VALUE;
        return this;
    }

}
