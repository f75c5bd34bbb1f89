package com.torsavan.provider.been.http

/**
 * Body of storeAccount, which nothing calls.
 */
class StoreAccountBean
