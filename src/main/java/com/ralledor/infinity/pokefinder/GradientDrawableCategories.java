/*
 * Builds a new rounded, outlined GradientDrawable whose fill color is chosen by matching a
 * category string, for use as a marker background.
 */
package com.ralledor.infinity.pokefinder;

import android.graphics.drawable.GradientDrawable;

/**
 * Utility that colors a marker based on the category it belongs
 *
 */

public class GradientDrawableCategories {
    /**
     * Each call returns a fresh drawable, so a caller can change it without affecting other
     * markers; a null str throws NullPointerException from the string switch.
     */
    public static GradientDrawable getColorCategories(String str) {
        GradientDrawable gd = new GradientDrawable();

        // Matching is exact and case-sensitive, so "Fire" or "fire " fall through to the default
        // color.
        switch (str) {
            case "normal":
                gd.setColor(0xff989965);
                break;

            case "fire":
                gd.setColor(0xffea6b25);
                break;

            case "fighting":
                gd.setColor(0xffb01d1f);
                break;

            case "water":
                gd.setColor(0xff5679ec);
                break;

            case "flying":
                gd.setColor(0xff9778ec);
                break;

            case "grass":
                gd.setColor(0xff67c03f);
                break;

            case "poison":
                gd.setColor(0xff8d288e);
                break;

            case "electric":
                gd.setColor(0xfff5c825);
                break;

            case "ground":
                gd.setColor(0xff9c5a3c);
                break;

            case "psychic":
                gd.setColor(0xffd8b456);
                break;

            case "rock":
                gd.setColor(0xffa9912b);
                break;

            case "ice":
                gd.setColor(0xff88d1ce);
                break;

            case "bug":
                gd.setColor(0xff98ad1a);
                break;

            case "dragon":
                gd.setColor(0xff5b10f6);
                break;

            case "ghost":
                gd.setColor(0xff564386);
                break;

            case "dark":
                gd.setColor(0xff564638);
                break;

            case "steel":
                gd.setColor(0xffa9a8c5);
                break;

            case "fairy":
                gd.setColor(0xffe7849c);
                break;

            // Any category not listed above gets this fallback fill instead of an error.
            default:
                gd.setColor(0xff57917d);
                break;

        }

        // Shape and outline are set after the switch so every branch, default included, gets the
        // same 15-pixel corner radius and one-pixel border.
        gd.setCornerRadius(15);
        gd.setStroke(1, 0xFF000000);

        return gd;
    }
}
