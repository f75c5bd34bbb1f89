package com.mitario.takeout.ui.adapter

internal object AdapterInShopOrderConvert6Action : () -> Unit {

    /**
     * Calling this does nothing. One shared instance serves every caller.
     */
    override fun invoke() {}
}
