/*
 * Adds no callbacks beyond BaseMainHandler; AdvancePresenter implements it to forward toasts.
 */
package com.mitario.takeout.mvp.advance

import com.mitario.takeout.mvp.BaseMainHandler

interface AdvanceHandler : BaseMainHandler {


}
