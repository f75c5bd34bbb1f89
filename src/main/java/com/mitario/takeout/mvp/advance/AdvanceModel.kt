/*
 * Binds BaseMainModel to AdvanceHandler as its callback type and adds no requests of its own.
 */
package com.mitario.takeout.mvp.advance

import com.mitario.takeout.mvp.BaseMainModel

class AdvanceModel : BaseMainModel<AdvanceHandler>() {
}
