// Stand-in for MPAndroidChart 3.0: colour helper.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** Parses "#RRGGBB" into an opaque ARGB colour int. */
    public static int rgb(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.substring(1), 16);
    }
}
