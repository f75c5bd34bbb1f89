/*
 * Groups two FinanceBean values, spread commission and shop finance, both nullable.
 */
package com.mitario.takeout.been.json

class FinanceCommissioBean{
    var spread_commission:FinanceBean?=null
    var shop_finance:FinanceBean?=null
}
