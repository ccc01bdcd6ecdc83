package com.rensarix.com.util;

/**
 * A bus event that carries a value, e.g. REFRESH_CITY with the chosen City.
 */
public class RxBusUtilsWithData {
    private final RXBusUtils event;
    private final Object data;

    public RxBusUtilsWithData(RXBusUtils event, Object data) {
        this.event = event;
        this.data = data;
    }

    public RXBusUtils getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
