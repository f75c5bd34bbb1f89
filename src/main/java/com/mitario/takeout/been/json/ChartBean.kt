/*
 * Holds dayTime, income and weekOrdinal for one chart point, all nullable strings.
 */
package com.mitario.takeout.been.json

class ChartBean {
    var dayTime: String? = null
    var income: String? = null
    var weekOrdinal: String? = null
}
