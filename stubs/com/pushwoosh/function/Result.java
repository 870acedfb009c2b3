// Stand-in for Pushwoosh's result type, which is served only as an AAR: data on success, or the
// error.
package com.pushwoosh.function;

public class Result<T, E extends Exception> {
    private final T mData;
    private final E mException;

    private Result(T data, E exception) {
        mData = data;
        mException = exception;
    }

    /**
     * The only factory here, so isSuccess is always true.
     */
    public static <T, E extends Exception> Result<T, E> fromData(T data) {
        return new Result<>(data, null);
    }

    public boolean isSuccess() {
        return mException == null;
    }

    public T getData() {
        return mData;
    }
}
