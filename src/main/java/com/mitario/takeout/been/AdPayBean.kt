/*
 * A pay option with a display name, an amount string and a mutable selection flag.
 */
package com.mitario.takeout.been

class AdPayBean(name1: String, money1: String) {
    var name: String = name1
    var money: String = money1
    //是否选中
    var isCheck = false
}
