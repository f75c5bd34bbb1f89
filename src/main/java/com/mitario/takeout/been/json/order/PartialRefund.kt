package com.mitario.takeout.been.json.order

class PartialRefund
