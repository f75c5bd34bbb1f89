/*
 * Holds an is_open string and a nullable list of AgreementInfo entries.
 */
package com.mitario.takeout.been.json

class AgreementInfoBean {
    var is_open: String? = null
   
    var agreementInfo: List<AgreementInfo>? = null
}
