// Stand-in for Google Play services' maps, which are not served here: there are no Play services,
// so it only logs the call under the tag "Maps".
package com.google.android.gms.maps;

import android.content.Context;
import android.util.Log;

public class MapsInitializer {
    public static int initialize(Context context) {
        Log.d("Maps", "initialize");
        // Always 0 here, whatever the device.
        return 0;
    }
}
