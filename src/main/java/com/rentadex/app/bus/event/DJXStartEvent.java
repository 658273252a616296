package com.rentadex.app.bus.event;

import com.rentadex.app.bus.BusEvent;

/**
 * Posted once the drama SDK has started.
 */
public class DJXStartEvent extends BusEvent {
    public final boolean isSuccess;

    public DJXStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
