/*
 * Holds the nullable memberIsBind flag, which is false until set.
 */
package com.mitario.takeout.been.http

class AddVipResultInfo {
    var memberIsBind:Boolean? = false

}
