/*
 * Plain mutable holder whose public fields start null. afParams maps parameter names to their
 * values.
 */
package com.cybetec.model.template.analytics;

import java.util.Map;

/**
 * What the template tracks for an event; values may hold field keys.
 */
public class AnalyticsEventInfo {
    public String category;
    public String action;
    public String label;
    public String gaValue;
    public String afName;
    public Map<String, String> afParams;
}
