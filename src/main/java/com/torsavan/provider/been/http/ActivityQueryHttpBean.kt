package com.torsavan.provider.been.http

/**
 * Body of /j/activity/query; nothing in the app fills a field of it.
 */
class ActivityQueryHttpBean
