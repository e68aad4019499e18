package com.ralsadex.bmbase.utils;

/**
 * An {@link UnPeekLiveData} that can refuse null values (built with {@link Builder}).
 */
public class BetterUnPeekLiveData<T> extends UnPeekLiveData<T> {

    private boolean allowNullValue = true;

    @Override
    public void setValue(T value) {
        if (value == null && !allowNullValue) {
            return;
        }
        super.setValue(value);
    }

    public static class Builder<T> {
        private boolean allowNullValue = true;

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        public BetterUnPeekLiveData<T> create() {
            BetterUnPeekLiveData<T> liveData = new BetterUnPeekLiveData<>();
            liveData.allowNullValue = allowNullValue;
            return liveData;
        }
    }
}
