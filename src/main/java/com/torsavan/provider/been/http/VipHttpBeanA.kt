package com.torsavan.provider.been.http

/**
 * Body of addMemberA, which nothing calls.
 */
class VipHttpBeanA
