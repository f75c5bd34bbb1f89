// Stand-in for CityPickerView (com.lljjcoder, liji citypickerview), written from the project's calls:
// a picked province level; the project prints it with toString().
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
