// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler): handed to value
// formatters; the app's formatters do not read it, so it carries nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
