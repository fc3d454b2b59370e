/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google Mobile
 * Ads SDK, which is not served here. The app reads nothing from it.
 */
package com.google.android.gms.ads.initialization;

/**
 * The state of the SDK's ad adapters after start-up.
 */
public interface InitializationStatus {
}
