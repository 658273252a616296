/*
 * Receives each event posted on the Bus while it is added.
 */
package com.rentadex.app.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
