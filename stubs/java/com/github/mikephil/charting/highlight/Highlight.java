// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: the value the user tapped.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
