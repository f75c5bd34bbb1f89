package com.torsavan.provider.been.http

/**
 * Body of setDistributionConfig; nothing in the app builds one.
 */
class DistributionConfigHttpBean
