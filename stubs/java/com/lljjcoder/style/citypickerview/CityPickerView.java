// Stand-in for CityPickerView (com.lljjcoder, liji citypickerview), written from the project's calls:
// the project only creates the picker and calls init(Context); it never shows it.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

public class CityPickerView {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
