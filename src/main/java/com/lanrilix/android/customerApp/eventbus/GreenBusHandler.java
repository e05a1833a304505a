/*
 * Lets a handler register itself on the shared bus and post its answers through GreenBusProvider,
 * so subclasses never hold the bus themselves.
 */
package com.lanrilix.android.customerApp.eventbus;

/** Base of the network handlers: each subscribes to its Start events and posts its answers. */
public abstract class GreenBusHandler {

    public void registerToBus() {
        GreenBusProvider.register(this);
    }

    public void unregisterFromBus() {
        GreenBusProvider.unregister(this);
    }

    protected void post(Object event) {
        GreenBusProvider.post(event);
    }
}
