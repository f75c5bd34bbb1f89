// Stand-in for CityPickerView (com.lljjcoder, liji citypickerview), written from the project's calls:
// a picked city level; the project prints it with toString().
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public CityBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
