// Stand-in for Pushwoosh's callback type, which is served only as an AAR.
package com.pushwoosh.function;

import androidx.annotation.NonNull;

public interface Callback<T, E extends Exception> {
    void process(@NonNull Result<T, E> result);
}
