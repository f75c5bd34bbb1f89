/*
 * Builds a HomeModel and gives it an empty HomeHandler. Property initializers run before init, so
 * the handler already exists when it is set.
 */
package com.mitario.takeout.mvp.home

import com.selmera.client.mvp.BaseMainPresenter

class HomePresenter : BaseMainPresenter<HomeView>() {

    private var handler= object : HomeHandler {}
    private val homeModel=createModel(HomeModel()) as HomeModel

    init {
        homeModel.setModelHandler(handler)
    }
}
