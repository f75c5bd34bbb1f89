/*
 * Declares the scan screen's callbacks for order details, scan errors, write-off, scan pay and
 * scan results.
 */
package com.mitario.takeout.mvp.scan

import client.xiudian_overseas.base.been.ResponseBeen
import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean

interface ScanView : BaseMainView {
    /**
     * Every method has an empty default body, so a screen implements only the ones it needs.
     */
    fun newScanPickingUpV(bean: NewScanPickingUpBean){}
    fun newScanPickingUpERRORV(bean: ResponseBeen){}
    fun writeOffV(bean: ResponseBeen){}
    fun scanOrderPayV(str:String){}
    fun scanOrderResultSuccessV(str:String){}
    fun scanOrderResultFailV(bean: ScanOrderResultBean){}
}
