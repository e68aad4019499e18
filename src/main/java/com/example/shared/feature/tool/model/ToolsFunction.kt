package com.example.shared.feature.tool.model

// 常用功能
enum class ToolsFunction(val value: Int) {
    /**
     * value is the style code fromStyle matches; codes are not contiguous.
     */
    SCREENSHOT(101), //截屏
    PhoneMIRRORCAST(104), // 手机镜像
    IMAGECAST(201),  // 图片投屏
    VIDEOCAST(202),  // 视频投屏
    AUDIOCAST(203),  // 音乐投屏
    DOCCAST(204),  // 文档投屏
    TVMANAGE(205),   // 电视应用管理
    TVCLEAN(206),    // 清理电视
    REMOTE(208),     // 遥控器
    BAIDUNETCAST(211), // 网盘投屏
    APKCAST(214)     // 应用推送
}
