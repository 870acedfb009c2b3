/*
 * getStringArg reads the varargs by position, and an index past the given args throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cybetec.services.data.fetch;

import com.cybetec.util.TaskRunMode;

/**
 * Asks the data manager managerId for a fetch of the given type, e.g. UrlDataManager.FETCH_URL
 * with the url as its first argument.
 */
public class FetchRequest {
    public final int managerId;
    public final int type;
    public final TaskRunMode runMode;
    private final String[] mArgs;

    public FetchRequest(int managerId, int type, TaskRunMode runMode, String... args) {
        this.managerId = managerId;
        this.type = type;
        this.runMode = runMode;
        // The array is stored as given, not copied.
        mArgs = args;
    }

    public String getStringArg(int index) {
        return mArgs[index];
    }
}
