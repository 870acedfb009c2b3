// Stand-in for the Facebook SDK's CallbackManager, which is served only as an AAR: no Facebook
// dialog is ever opened here, so it logs each result under the tag "Facebook" and handles none.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    Log.d("Facebook", "onActivityResult " + requestCode + " " + resultCode);
                    // Always false, since no callback is ever registered or run here, unlike the
                    // SDK, which hands the result to registered callbacks.
                    return false;
                }
            };
        }
    }
}
