/*
 * Plain mutable holder of a screen value plus a name and its parameter map, all starting null.
 */
package com.cybetec.model.template.analytics;

import java.util.Map;

/**
 * What the template tracks when a screen is shown; values may hold field keys.
 */
public class AnalyticsScreenInfo {
    public String screen;
    public String afName;
    public Map<String, String> afParams;
}
