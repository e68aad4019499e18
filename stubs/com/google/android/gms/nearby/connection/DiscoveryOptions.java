// Stand-in for Google Nearby Connections (not served; a Google radio service that cannot be had here): the discovery options.
package com.google.android.gms.nearby.connection;

public final class DiscoveryOptions {
    private final Strategy mStrategy;

    private DiscoveryOptions(Strategy strategy) {
        mStrategy = strategy;
    }

    public static final class Builder {
        private Strategy mStrategy = Strategy.P2P_CLUSTER;

        public Builder setStrategy(Strategy strategy) {
            mStrategy = strategy;
            return this;
        }

        public DiscoveryOptions build() {
            return new DiscoveryOptions(mStrategy);
        }
    }
}
