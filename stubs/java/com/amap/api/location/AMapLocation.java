// Stand-in for the AMap SDK (com.amap.api), written from the project's calls; see com.amap.api.maps.MapView.
// A location fix with its address parts, or an error (errorCode 0 is a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The fix came from the device's location providers. */
    private static final int LOCATION_TYPE_GPS = 1;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String road;

    public AMapLocation(Location fix) {
        super(fix);
        locationType = LOCATION_TYPE_GPS;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddressParts(String address, String country, String province, String city, String district,
                         String road) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.road = road;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }

    /** AMap's own city and area codes, which the platform does not know: null. */
    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
