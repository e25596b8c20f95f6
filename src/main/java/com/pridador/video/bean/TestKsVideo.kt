package com.pridador.video.bean

data class TestKsVideo(
    var externalId: String,//视频ID
    var name: String,//视频名称
    var sourceUrl: String,//视频URL
)
