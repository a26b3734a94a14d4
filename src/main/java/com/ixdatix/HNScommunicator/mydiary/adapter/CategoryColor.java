package com.ixdatix.HNScommunicator.mydiary.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Turns a category's stored colour strings ("#aarrggbb" as CategoryMasterActivity saves them)
 * into colours and the three-stop gradient that CategoryMasterActivity previews.
 */
public final class CategoryColor {

    private CategoryColor() {
    }

    /**
     * Parses one stored colour. CategoryMasterActivity can store strings that Color.parseColor
     * rejects (7 hex digits when alpha is below 0x10), so such a colour, or a missing one, is
     * drawn light grey instead of failing the row.
     */
    public static int parse(String color) {
        if (color == null) {
            return Color.LTGRAY;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.LTGRAY;
        }
    }

    /**
     * The category's gradient, color1 at the top and color3 at the bottom.
     */
    public static GradientDrawable gradient(String color1, String color2, String color3) {
        int[] colors = {parse(color1), parse(color2), parse(color3)};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
