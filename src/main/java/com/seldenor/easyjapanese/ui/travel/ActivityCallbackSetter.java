package com.seldenor.easyjapanese.ui.travel;

import api.AppComponent;

/**
 * Sets the field loadEasyTravelItems reads; it must be set before a list fetch succeeds.
 */
public final class ActivityCallbackSetter {
    public static void setActivityCallback(TravelActivity target, AppComponent callback) {
        target.repository = callback;
    }
}
