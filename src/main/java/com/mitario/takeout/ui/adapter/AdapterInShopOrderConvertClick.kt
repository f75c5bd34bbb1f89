package com.mitario.takeout.ui.adapter

import android.view.View

internal object AdapterInShopOrderConvertClick : View.OnClickListener {

    /**
     * Clicks routed here do nothing. One shared instance serves every caller.
     */
    override fun onClick(v: View) {

    }
}
