package com.torsavan.provider.been.http

/**
 * Body of the member add and update calls, which nothing calls.
 */
class VipHttpBean
