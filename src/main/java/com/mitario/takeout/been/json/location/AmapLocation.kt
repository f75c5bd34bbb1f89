package com.mitario.takeout.been.json.location

/**
 * An AMap district entry; the app only parses it.
 */
class AmapLocation
