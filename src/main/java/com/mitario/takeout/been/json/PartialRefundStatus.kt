package com.mitario.takeout.been.json

class PartialRefundStatus
