/*
 * An empty view contract that adds no members beyond IBaseView.
 */
package com.mitario.takeout.mvp.msg

import client.xiudian_overseas.base.mvp.view.IBaseView

interface MsgView : IBaseView {

}
