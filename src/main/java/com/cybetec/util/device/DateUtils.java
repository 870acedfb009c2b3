/*
 * A single static flag that stays false until something sets it.
 */
package com.cybetec.util.device;

public class DateUtils {
    /**
     * Whether the user's settings show times in 24-hour format; set when the app starts.
     */
    public static boolean sIs24HourFormat;
}
