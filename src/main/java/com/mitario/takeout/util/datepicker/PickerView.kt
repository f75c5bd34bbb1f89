package com.mitario.takeout.util.datepicker
import android.content.Context
import android.view.View
class PickerView(context: Context) : View(context)
