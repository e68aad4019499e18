/*
 * Keeps a bounded set of live instances for each activity class, keyed by the class's simple name,
 * and finishes the oldest one when a new instance goes over the limit. put looks up or creates a
 * ThrustingContainer for that name and thrusts the activity into it with Activity::finish as the
 * listener for any instance pushed out. remove takes an instance out so it no longer counts toward
 * the limit. The static map is shared by every caller, and a container's capacity is fixed by the
 * first put for that name.
 */
package com.ralsadex.bmcomm.base;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Activity声明周期管理
 */

public class ActivityCycleManager {
    public static final int CAPACITY = 1;
    private static Map<String, ThrustingContainer<Activity>> map = new HashMap<>();

    /**
     * ctiDefault only matters when no container exists yet for this name; a first put with 3
     * creates capacity 3, and a later put with 5 still uses 3.
     */
    public static void put(Activity activity, int ctiDefault) {
        String name = activity.getClass().getSimpleName();
        ThrustingContainer<Activity> activityThrustingContainer = map.get(name);
        if (activityThrustingContainer == null) {
            activityThrustingContainer = new ThrustingContainer<>(ctiDefault);
            map.put(activity.getClass().getSimpleName(), activityThrustingContainer);
        }
        // The displaced instance, if any, is handed to Activity::finish, so the older screen of
        // the same class closes.
        activityThrustingContainer.thrust(activity, Activity::finish);
    }
    public static void put(Activity activity) {
        String name = activity.getClass().getSimpleName();
        ThrustingContainer<Activity> activityThrustingContainer = map.get(name);
        if (activityThrustingContainer == null) {
            activityThrustingContainer = new ThrustingContainer<>(CAPACITY);
            map.put(activity.getClass().getSimpleName(), activityThrustingContainer);
        }
        activityThrustingContainer.thrust(activity, Activity::finish);
    }

    /**
     * Does nothing when this class was never put, because there is no container to remove it from.
     */
    public static void remove(Activity activity) {
        ThrustingContainer<Activity> activityThrustingContainer = map.get(activity.getClass().getSimpleName());
        if (activityThrustingContainer == null) {
            return;
        }
        activityThrustingContainer.remove(activity);
    }

    public interface PolledListener<E> {
        // dealt polled object
        void onPolled(E element);
    }


    /**
     * Holds at most capacity objects and passes each pushed-out one to a PolledListener; capacity
     * 1 uses the single element field, and any other capacity uses a queue that is created lazily.
     */
    public static class ThrustingContainer<E> {
        // capacity
        private final int capacity;
        private E element;
        private LinkedBlockingQueue<E> linkedBlockingDeque;

        public ThrustingContainer(int capacity) {
            this.capacity = capacity;
        }

        /**
         * thrust object to linked-blocking-queue
         * if out of capacity, then polled the first object out
         * @param object thrusting object
         */
        public void thrust(E object, PolledListener<E> listener) {
            // With capacity 1 the queue is never created; the new object simply replaces the held
            // one.
            if (capacity == 1) {
                replaceE(object, listener);
                return;
            }

            thrustIntoQueue(object, listener);
        }

        /**
         * replace the held object, handing the old one to the listener.
         * @param object new one
         * @param listener {@link PolledListener}
         */
        private void replaceE(E object, PolledListener<E> listener) {
            if (element != null) {
                listener.onPolled(element);
            }
            element = object;
        }

        /**
         * thrust object into queue
         * @param object target
         * @param listener {@link PolledListener}
         */
        private void thrustIntoQueue(E object, PolledListener<E> listener) {
            // The queue is built on first use; a capacity of zero or less makes the
            // LinkedBlockingQueue constructor throw IllegalArgumentException here.
            if (linkedBlockingDeque == null) {
                linkedBlockingDeque = new LinkedBlockingQueue<>(capacity);
            }

            // Worked case with capacity 2 holding A,B: thrusting C finds 0 remaining, polls A and
            // hands it to the listener, then recurses, finds 1 remaining and offers C, leaving
            // B,C.
            if (linkedBlockingDeque.remainingCapacity() > 0) {
                linkedBlockingDeque.offer(object);
            } else {
                // out of capacity, polled one out.
                E first = linkedBlockingDeque.poll();
                // On this path a null listener means the polled object is just dropped without any
                // callback.
                if (listener != null) {
                    listener.onPolled(first);
                }
                thrustIntoQueue(object, listener);
            }
        }

        public void remove(E object) {
            if (capacity == 1) {
                // only one object
                removeE(object);
                return;
            }

            // remove in queue
            removeFromQueue(object);
        }
        private void removeE(E object) {
            // Clears the slot only when the given object equals the held one; any other object
            // leaves it in place.
            if (element != null && element.equals(object)) {
                element = null;
            }
        }
        private void removeFromQueue(E object) {
            if (linkedBlockingDeque != null) {
                // Removes one matching entry if present; an absent object or a queue that was
                // never created is a no-op.
                linkedBlockingDeque.remove(object);
            }
        }
    }
}
