package com.mitario.takeout.been.json

class Marketing
