package com.rentadex.app.bus;

/**
 * An event posted on the Bus.
 */
public class BusEvent {
}
