/*
 * Keeps at most one channel-bound callback registration in a volatile static field shared through
 * the singleton. Registering replaces any earlier entry; dispatch delivers a callback only when
 * the stored channel id equals the given one, and unregister clears the entry for a null listener
 * or for the exact registered listener instance.
 */
package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.sdk.HypSdkCallback;
import com.prisazo.hyp.sdk.HypSdkCallbackType;
import kotlin.jvm.internal.Intrinsics;

public final class HypCallbackRegistry {
   /**
    * unregister and dispatch each read this once into a local, so a concurrent replace cannot swap
    * the entry between their check and their use.
    */
   public static volatile Registration registration;
   public static final HypCallbackRegistry INSTANCE = new HypCallbackRegistry();

   public final void unregister(HypSdkCallback listener) {
      Registration current = registration;
      // A null listener clears unconditionally; otherwise the test is by identity, so an equal but
      // distinct listener object leaves the registration in place.
      if (current != null && (listener == null || current.getListener() == listener)) {
         registration = null;
      }

   }

   public final void dispatch(String channelId, HypSdkCallbackType type, String json) {
      Intrinsics.checkNotNullParameter(channelId, "channelId");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(json, "json");
      Registration current = registration;
      if (current != null && Intrinsics.areEqual(current.getChannelId(), channelId)) {
         try {
            current.getListener().onCallback(type, json);
         } catch (Throwable e) {
            // Listener failures are swallowed.
         }
      }

   }

   public final void register(String channelId, HypSdkCallback listener) {
      Intrinsics.checkNotNullParameter(channelId, "channelId");
      Intrinsics.checkNotNullParameter(listener, "listener");
      // Overwrites without looking at the channel, so a second register call replaces the first
      // channel's listener outright.
      registration = new Registration(channelId, listener);
   }

   public static final class Registration {
      public final String channelId;
      public final HypSdkCallback listener;

      public Registration(String channelId, HypSdkCallback listener) {
         Intrinsics.checkNotNullParameter(channelId, "channelId");
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.channelId = channelId;
         this.listener = listener;
      }

      public final String getChannelId() {
         return this.channelId;
      }

      public final HypSdkCallback getListener() {
         return this.listener;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof Registration)) {
            return false;
         }
         Registration other = (Registration) o;
         if (!Intrinsics.areEqual(channelId, other.channelId)) {
            return false;
         }
         if (!Intrinsics.areEqual(listener, other.listener)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // Combines both fields; neither can be null because the constructor rejects null
         // arguments.
         return channelId.hashCode() * 31 + listener.hashCode();
      }

      @Override
      public String toString() {
         return "Registration(channelId=" + channelId + ", listener=" + listener + ")";
      }
   }
}
