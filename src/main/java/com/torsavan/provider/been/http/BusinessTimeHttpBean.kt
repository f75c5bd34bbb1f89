package com.torsavan.provider.been.http

/**
 * Element type of BusinessSetupActivity.timeList, which stays null.
 */
class BusinessTimeHttpBean
