/*
 * Holds delivery configuration values, each kept as a nullable string that defaults to null.
 */
package com.mitario.takeout.been.json

class DistributionConfigBean{
    var distribution_type:String?=null
    var distribution_own_price:String?=null
    var distribution_own_radius:String?=null
    var distribution_third_user_rate:String?=null
    var distribution_third_delay_minutes:String?=null

}
