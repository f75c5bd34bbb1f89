/*
 * Wraps a records list of ExtensionLIstBean entries, null until assigned.
 */
package com.mitario.takeout.been.json

class ExtensionMainBean{
    var records:MutableList<ExtensionLIstBean>?=null
}
