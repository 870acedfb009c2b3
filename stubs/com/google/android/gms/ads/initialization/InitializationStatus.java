// Stand-in for Google Mobile Ads' initialization status, which is not served here; the app reads
// none of it.
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike the SDK's, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
