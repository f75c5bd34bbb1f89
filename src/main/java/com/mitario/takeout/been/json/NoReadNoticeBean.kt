package com.mitario.takeout.been.json

/**
 * It has no fields, so an instance carries no data.
 */
class NoReadNoticeBean
