/*
 * View contract for AdvancePresenter, declaring nothing beyond BaseMainView.
 */
package com.mitario.takeout.mvp.advance

import com.selmera.client.mvp.BaseMainView

interface AdvanceView : BaseMainView {


}
