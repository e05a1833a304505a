/*
 * Wraps one static EventBus that every register, unregister and post in the app goes through.
 */
package com.lanrilix.android.customerApp.eventbus;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus, on which screens post Start events and network handlers answer. */
public final class GreenBusProvider {
    /**
     * Until start runs, calls go to the library's default bus. start must come before any
     * register, or earlier subscribers stay on the replaced bus.
     */
    private static EventBus sBus = EventBus.getDefault();

    private GreenBusProvider() {
    }

    /** Gives this run of the app a bus of its own; ApplicationClass calls it once at start. */
    public static void start() {
        sBus = EventBus.builder().build();
    }

    public static void register(Object subscriber) {
        sBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        sBus.unregister(subscriber);
    }

    public static void post(Object event) {
        sBus.post(event);
    }
}
