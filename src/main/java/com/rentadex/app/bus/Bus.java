/*
 * One shared Bus calls each listener in turn, in the order added, on the thread that posts.
 */
package com.rentadex.app.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to every listener added.
 */
public class Bus {
    private static final Bus INSTANCE = new Bus();
    /**
     * Copy-on-write, so a listener may add or remove listeners during a post, and that post
     * carries on with the list as it was when it began. A listener added twice gets each event
     * twice.
     */
    private final List<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static Bus getInstance() {
        return INSTANCE;
    }

    public void addListener(IBusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    public void post(BusEvent event) {
        for (IBusListener listener : listeners) {
            listener.onBusEvent(event);
        }
    }
}
