/*
 * Carries a chosen address, its detail text and its coordinates, plus optional province, city and
 * area names. toString renders all seven fields, and null names appear as null.
 */
package client.xiudian_overseas.base.been.bus

class AddressBusBean(var address: String, var addressDetail: String, var lat: Double, var lng: Double,
                     var provinceName: String? = null,
                     var cityName: String? = null,
                     var adName: String? = null) {

    override fun toString(): String {
        return "AddressBusBean(address='$address', addressDetail='$addressDetail', lat=$lat, lng=$lng, " +
                "provinceName=$provinceName, cityName=$cityName, adName=$adName)"
    }


}
