/*
 * Declares the callbacks ScanModel uses to pass scan, write-off and scan-pay results back, on top
 * of BaseMainHandler; ScanPresenter implements it by forwarding each one to ScanView.
 */
package com.mitario.takeout.mvp.scan

import client.xiudian_overseas.base.been.ResponseBeen
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean
import com.mitario.takeout.mvp.BaseMainHandler

interface ScanHandler : BaseMainHandler{

    fun writeOffH(bean: ResponseBeen)
    fun newScanPickingUpERRORH(bean: ResponseBeen)
    fun newScanPickingUpH(bean: NewScanPickingUpBean)
    fun scanOrderResultFailH(bean: ScanOrderResultBean)
    fun scanOrderResultSuccessH(str: String)
    fun scanOrderPayH(str: String)
}
