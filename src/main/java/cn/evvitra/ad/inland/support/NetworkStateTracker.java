/*
 * Keeps a per-network cache of addresses, interface name, proxy host, capability bits, transports,
 * bandwidth and Wi-Fi or telephony details built from ConnectivityManager, and returns it split
 * into the active network's state and the others'. Each getNetworkSnapshot call gathers changed
 * link properties and capabilities, either from the registered NetworkCallbackListener's pending
 * registry or, when none is registered, by polling every network. It merges them into
 * networkStates on top of each network's earlier state, and at the end tries to register the
 * listener so later calls use pushed changes. close unregisters it and returns the tracker to
 * polling.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.ProxyInfo;
import android.net.TelephonyNetworkSpecifier;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Pair;
import android.util.SparseBooleanArray;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public final class NetworkStateTracker extends NetworkMonitorBase {

    private static final boolean $assertionsOff;
    /**
     * Null while the tracker polls; it is set only after registerNetworkCallback succeeds, and
     * close clears it.
     */
    public NetworkCallbackListener networkCallback;
    /**
     * Kept across snapshots: an entry is rebuilt when its network appears in a new batch and is
     * removed only when listed in the registry's callbacks map, so networks with no news keep
     * their last state.
     */
    public final ArrayMap<Network, NetworkState> networkStates = new ArrayMap<>();

    static {
        $assertionsOff = true;
    }

    public NetworkStateTracker(ConnectivityManager connectivityManager) {
        super(connectivityManager);
    }

    @Override
    public final void close() {
        // Both the default-network-active listener and the network callback are removed, and the
        // field is nulled so the next getNetworkSnapshot polls and tries to register again.
        if (this.networkCallback != null) {
            connectivityManager.removeDefaultNetworkActiveListener(this.networkCallback);
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
            this.networkCallback = null;
        }

    }

    @Override
    public final Pair getNetworkSnapshot(Context context) {
        SessionRegistry networkState;
        if (this.networkCallback == null) {
            networkState = new SessionRegistry();
        } else {
            // Under the listener's lock the pending registry is taken and an empty one put in its
            // place, so this call gets the changes gathered so far and later ones go into the new
            // registry.
            SessionRegistry reset = new SessionRegistry();
            Lock lock = ((ReadWriteLock) this.networkCallback.lock).readLock();
            lock.lock();

            try {
                networkState = this.networkCallback.pendingChanges;
                this.networkCallback.pendingChanges = reset;
            } finally {
                lock.unlock();
            }
        }

        // In polling mode every current network is put into both maps, even with a null value, so
        // each one counts as live below.
        if (this.networkCallback == null) {
            for (Network network : connectivityManager.getAllNetworks()) {
                networkState.sessions.put(network, connectivityManager.getLinkProperties(network));
                networkState.headers.put(network, connectivityManager.getNetworkCapabilities(network));
            }
        }

        ArrayMap<Network, NetworkState> newNetworkStates = this.networkStates;
        // Live networks are the union of the keys of both maps; a network present in only one map
        // gets only that half of its state updated.
        Set<Network> allLiveNetworks = new ArraySet<>();
        allLiveNetworks.addAll(networkState.sessions.keySet());
        allLiveNetworks.addAll(networkState.headers.keySet());

        // Removal runs before the rebuild, so a network that is both removed and live starts again
        // from NetworkState.DEFAULT.
        for (Network network : (Set<Network>) networkState.callbacks.keySet()) {
            newNetworkStates.remove(network);
        }

        for (Network network : allLiveNetworks) {
            NetworkState state = newNetworkStates.get(network);
            NetworkStateBuilder builder;
            if (state == null) {
                // A network with no cached state starts from the defaults plus its network handle;
                // an existing state seeds the builder, so fields this batch does not touch keep
                // their earlier values.
                builder = new NetworkStateBuilder(NetworkState.DEFAULT);
                builder.edit().networkHandle = network.getNetworkHandle();
            } else {
                builder = new NetworkStateBuilder(state);
            }

            LinkProperties linkProperties = (LinkProperties) networkState.sessions.get(network);
            NetworkCapabilities capabilities = (NetworkCapabilities) networkState.headers.get(network);
            if (linkProperties != null) {
                ProxyInfo proxy = linkProperties.getHttpProxy();
                List<LinkAddress> addresses = linkProperties.getLinkAddresses();
                // An empty address list falls back to the default addresses rather than a
                // zero-length array.
                if (addresses.isEmpty()) {
                    builder.edit().addresses = NetworkState.DEFAULT.addresses;
                } else {
                    InetAddress[] inetAddresses = new InetAddress[addresses.size()];

                    for (int i = 0; i < inetAddresses.length; ++i) {
                        inetAddresses[i] = addresses.get(i).getAddress();
                    }

                    builder.edit().addresses = inetAddresses;
                }

                // A null interface name is stored as an empty string.
                builder.edit().interfaceName = (String) Preconditions.firstNonNull(linkProperties.getInterfaceName(), "");
                // The proxy host is kept only when a proxy exists and its host is non-null and
                // non-empty; otherwise it is the empty string.
                builder.edit().proxyHost = proxy != null && !((String) Preconditions.firstNonNull(proxy.getHost(), "")).isEmpty() ? proxy.getHost() : "";
            }

            if (capabilities != null) {
                SparseBooleanArray capabilitySet = new SparseBooleanArray();
                SparseBooleanArray transportSet = new SparseBooleanArray();
                // Platform capabilities map to the tracker's own keys: INTERNET to 1, MMS to 2,
                // NOT_ROAMING to 3 (read only from API 28, where it exists), VALIDATED to 0 and
                // NOT_METERED to 4.
                capabilitySet.put(1, capabilities.hasCapability(12));
                capabilitySet.put(2, capabilities.hasCapability(0));
                int sdkApiVersion = Build.VERSION.SDK_INT;
                capabilitySet.put(3, sdkApiVersion >= 28 && capabilities.hasCapability(18));
                capabilitySet.put(0, capabilities.hasCapability(16));
                capabilitySet.put(4, capabilities.hasCapability(11));
                // Transports map the same way: Bluetooth to 502, cellular or satellite (API 35, or
                // API 30+ with extension version 12) to 3, Ethernet or USB to 1, Wi-Fi, Wi-Fi
                // Aware or LoWPAN to 2, and VPN to 500.
                transportSet.put(502, capabilities.hasTransport(2));
                transportSet.put(3, capabilities.hasTransport(0) || (sdkApiVersion >= 35 || sdkApiVersion >= 30 && SdkExtensions.getExtensionVersion(34) >= 12) && capabilities.hasTransport(10));
                transportSet.put(1, capabilities.hasTransport(3) || sdkApiVersion >= 31 && capabilities.hasTransport(8));
                transportSet.put(2, capabilities.hasTransport(1) || sdkApiVersion >= 26 && capabilities.hasTransport(5) || sdkApiVersion >= 27 && capabilities.hasTransport(6));
                transportSet.put(500, capabilities.hasTransport(4));

                // Pack the present capabilities (keys 0..4) into a bit mask.
                int outputCapabilities = 0;
                for (int i = 0; i < capabilitySet.size(); ++i) {
                    if (capabilitySet.valueAt(i)) {
                        int capability = capabilitySet.keyAt(i);
                        // Each key sets bit 1 << key, so with INTERNET (key 1) and VALIDATED (key
                        // 0) present the mask is 2 | 1 = 3; the range test keeps any other key out
                        // of the mask.
                        if (capability >= 0 && capability <= 4) {
                            outputCapabilities |= 1 << capability;
                        }
                    }
                }

                builder.edit().capabilities = outputCapabilities;
                // SparseBooleanArray walks its keys in ascending order, so present transports come
                // out sorted, for example Wi-Fi plus cellular gives [2, 3]; the array is sized for
                // every key and then trimmed to the number found.
                int[] transportsData = new int[transportSet.size()];
                int count = 0;

                for (int index = 0; index < transportSet.size(); ++index) {
                    if (transportSet.valueAt(index)) {
                        transportsData[count] = transportSet.keyAt(index);
                        count++;
                    }
                }

                int[] presentTransports = Arrays.copyOf(transportsData, count);
                builder.edit().transports = Arrays.copyOf(presentTransports, presentTransports.length);
                builder.edit().downstreamBandwidthKbps = capabilities.getLinkDownstreamBandwidthKbps();
                builder.edit().upstreamBandwidthKbps = capabilities.getLinkUpstreamBandwidthKbps();
                // getTransportInfo exists from API 29; only a WifiInfo yields BSSID and MAC, and a
                // null value of either becomes an empty string before parseMacAddress.
                if (sdkApiVersion >= 29) {
                    TransportInfo transportInfo = capabilities.getTransportInfo();
                    if (transportInfo instanceof WifiInfo) {
                        WifiInfo info = (WifiInfo) transportInfo;
                        String bssid = (String) Preconditions.firstNonNull(info.getBSSID(), "");
                        builder.edit().bssid = NetworkState.parseMacAddress(bssid);
                        String macAddress = (String) Preconditions.firstNonNull(info.getMacAddress(), "");
                        builder.edit().macAddress = NetworkState.parseMacAddress(macAddress);
                    }
                }

                // The subscription id is read only on API 30+ and only from a
                // TelephonyNetworkSpecifier, widened from int to long.
                if (sdkApiVersion >= 30) {
                    NetworkSpecifier specifier = capabilities.getNetworkSpecifier();
                    if (specifier instanceof TelephonyNetworkSpecifier) {
                        TelephonyNetworkSpecifier telephony = (TelephonyNetworkSpecifier) specifier;
                        builder.edit().subscriptionId = (long) telephony.getSubscriptionId();
                    }
                }
            }

            // The builder is marked frozen before its state is stored in the cache.
            builder.frozen = true;
            newNetworkStates.put(network, builder.state);
        }

        // The split covers every cached network, not only those changed in this call; activeState
        // stays null when there is no active network or it has no cached entry.
        Network activeNetwork = connectivityManager.getActiveNetwork();
        ArrayList<NetworkState> otherStates = new ArrayList<>(this.networkStates.size());
        NetworkState activeState = null;

        for (int i = 0; i < this.networkStates.size(); ++i) {
            NetworkState networkStateData = this.networkStates.valueAt(i);
            if (this.networkStates.keyAt(i).equals(activeNetwork)) {
                activeState = networkStateData;
            } else {
                otherStates.add(networkStateData);
            }
        }

        Pair<NetworkState, List<NetworkState>> stateData = new Pair<>(activeState, otherStates);
        // A failed registration leaves the callback unset, so the next snapshot polls and retries.
        register:
        if (this.networkCallback == null) {
            if (!$assertionsOff && this.networkCallback != null) {
                throw new AssertionError();
            }

            int sdkVersion = Build.VERSION.SDK_INT;
            NetworkCallbackListener callbackListener;
            // From API 31, holding ACCESS_FINE_LOCATION selects the listener constructor that
            // takes an extra int argument; otherwise the one-argument form is used.
            if (sdkVersion >= 31 && context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                callbackListener = new NetworkCallbackListener(this, 0);
            } else {
                callbackListener = new NetworkCallbackListener(this);
            }

            try {
                NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
                // The request lists Bluetooth, cellular, Ethernet, VPN and Wi-Fi, then adds Wi-Fi
                // Aware, LoWPAN, USB, Thread and satellite only on SDK levels or extension
                // versions where those transports exist.
                networkRequestBuilder.addTransportType(2).addTransportType(0).addTransportType(3).addTransportType(4).addTransportType(1);
                if (sdkVersion >= 26) {
                    networkRequestBuilder.addTransportType(5);
                }

                if (sdkVersion >= 27) {
                    networkRequestBuilder.addTransportType(6);
                }

                if (sdkVersion >= 31) {
                    networkRequestBuilder.addTransportType(8);
                }

                if (sdkVersion >= 34 || sdkVersion >= 30 && SdkExtensions.getExtensionVersion(34) >= 7) {
                    networkRequestBuilder.addTransportType(9);
                }

                if (sdkVersion >= 35 || sdkVersion >= 30 && SdkExtensions.getExtensionVersion(34) >= 12) {
                    networkRequestBuilder.addTransportType(10);
                }

                connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), callbackListener);
            } catch (Throwable ignored) {
                break register;
            }

            // The active-network listener is added only after registration succeeds, which keeps
            // it paired with the callback that close removes.
            connectivityManager.addDefaultNetworkActiveListener(callbackListener);
            this.networkCallback = callbackListener;
        }

        // The boolean reflects the state after registration, so a first call whose snapshot came
        // from polling can still return true.
        return new Pair<>(this.networkCallback != null, stateData);
    }

}
