/*
 * Holds a single mutable flag, ishead, which starts as false.
 */
package com.mitario.takeout.been

class Lablebean {
    //是否是头标
    var ishead = false
}
