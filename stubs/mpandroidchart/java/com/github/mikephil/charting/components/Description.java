// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the chart
// description; the app only switches it off and sets no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike MPAndroidChart's Description, whose default text is "Description Label".
 */
public class Description extends ComponentBase {
}
