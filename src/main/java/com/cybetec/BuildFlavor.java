/*
 * Enumerates flavors, each tagged with a string; isCurrent compares that string case-sensitively
 * with the flavor compiled into BuildConfig.
 */
package com.cybetec;

public enum BuildFlavor {
    GAIA_READER("gaiareader"),
    AIR_DOCTOR("airdoctor"),
    LIVE_TIME("livetime"),
    SPORT_1("sport1"),
    HONEY_LULU("honeylulu");

    private final String name;

    BuildFlavor(String name) {
        this.name = name;
    }

    public boolean isCurrent() {
        return BuildConfig.FLAVOR.equals(name);
    }
}
