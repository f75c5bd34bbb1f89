/*
 * Empty view contract that only extends IBaseView and adds no methods of its own.
 */
package com.selmera.client.mvp

import client.xiudian_overseas.base.mvp.view.IBaseView

interface BaseMainView: IBaseView {

}
