// Stand-in for CityPickerView (com.lljjcoder, liji citypickerview), written from the project's calls:
// a picked district level; the project prints it with toString().
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
