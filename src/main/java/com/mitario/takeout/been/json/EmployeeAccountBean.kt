package com.mitario.takeout.been.json

import java.io.Serializable

/**
 * When serialized, every field is written out, the login password included.
 */
class EmployeeAccountBean:Serializable {
    var staff_id:String?=null//员工ID
    var staff_number:String?=null//员工工号
    var staff_name:String?=null//员工名字
    var staff_state:String?=null//员工状态   1有效  2无效
    var role_id:String?=null
    var role_name:String?=null
    var staff_account:String?=null//登录账号
    var staff_password:String?=null//登录密码
}
