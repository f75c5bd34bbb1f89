/*
 * Home model with no members of its own beyond BaseMainModel, typed to HomeHandler.
 */
package com.mitario.takeout.mvp.home

import com.mitario.takeout.mvp.BaseMainModel

class HomeModel: BaseMainModel<HomeHandler>() {

}
