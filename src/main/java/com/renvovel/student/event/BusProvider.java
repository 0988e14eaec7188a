/*
 * Hands out a shared Otto Bus held in a static volatile field. getBusInstance creates the Bus only
 * when the field is null, then returns the stored one.
 */
package com.renvovel.student.event;

import com.squareup.otto.Bus;

public class BusProvider {
    private static volatile Bus instance;

    private BusProvider() {
        instance = new Bus();
    }

    public static Bus getBusInstance() {
        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }
}
