// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), written from the project's calls: the text a chart shows in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
