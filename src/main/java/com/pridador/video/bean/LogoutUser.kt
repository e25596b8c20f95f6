package com.pridador.video.bean

/**
 * 登出
 */
data class LogoutUser(

        var key:String

)
