/*
 * Assigns the repository straight into a TravelActivity's package-visible field.
 */
package com.seldenor.easyjapanese.ui.travel;

import api.AppComponent;

public final class ActivityCallbackSetter {
    public static void setRepository(TravelActivity target, AppComponent repository) {
        target.repository = repository;
    }
}
