/*
 * Gathers the Tcast protocol's fixed values as compile-time constants: message types, error codes,
 * cipher and signature flags, ports, command codes for TV control and media playback, media status
 * and state strings, and remote key codes in the nested KeyCode object. Because each is a `const
 * val`, the literal is inlined at every reference, so a changed value takes effect only where the
 * reading code is recompiled. The numeric groups overlap: error codes reuse 1 to 4 from the
 * message types, and some command codes share a value, so a number's meaning depends on which
 * group it is read as.
 */
package com.example.shared.tcastprotocol.model

/**
 * Tcast 协议常量
 */
object TcastConst {
  // 版本常量
  const val VERSION = 1
  const val NO_ASK_VERSION = 5

  // IP 消息协议相关常量
  const val IPMSG_BR_ENTRY = 0x00000001
  /**
   * Message types run 1 to 4 consecutively, unlike the cipher constants below, which are single
   * bits.
   */
  const val IPMSG_BR_EXIT = 0x00000002
  const val IPMSG_ANSENTRY = 0x00000003
  const val IPMSG_UNICAST_ENTRY = 0x00000004

  // 消息错误相关常量
  const val IPMSG_IP_ERROR = 0x00000001
  /**
   * Error codes run 1 to 8 and reuse the message-type numbers; IPMSG_SOCKET_ERROR and
   * IPMSG_BR_EXIT are both 2.
   */
  const val IPMSG_SOCKET_ERROR = 0x00000002
  const val IPMSG_PORT_ERROR = 0x00000003
  const val IPMSG_GET_LOCAL_IP_ERROR = 0x00000004
  const val IPMSG_GET_UDP_DATA_ERROR = 0x00000005
  const val IPMSG_DATA_IS_NULL_ERROR = 0x00000006
  const val IPMSG_SEND_UDP_DATA_ERROR = 0x00000007
  const val IPMSG_DECODE_ERROR = 0x00000008

  // 加密算法常量
  const val IPMSG_RSA_512 = 0x00000001
  /**
   * Each cipher and signature constant is a distinct single bit, so several combine with `or` and
   * are tested with `and` without colliding; for example IPMSG_RSA_1024 or IPMSG_BLOWFISH_128
   * gives 0x00020002.
   */
  const val IPMSG_RSA_1024 = 0x00000002
  const val IPMSG_RSA_2048 = 0x00000004
  const val IPMSG_RC2_40 = 0x00001000
  const val IPMSG_RC2_128 = 0x00004000
  const val IPMSG_RC2_256 = 0x00008000
  const val IPMSG_BLOWFISH_128 = 0x00020000
  const val IPMSG_BLOWFISH_256 = 0x00040000
  /**
   * Bit 28 lies clear of every cipher bit above, so this flag can be added to any cipher mask.
   */
  const val IPMSG_SIGN_MD5 = 0x10000000

  // Tcast 实际交互的端口
  const val PORT = 6537

  const val PORT1 = 6544
  /**
   * PORT_FOR_HTTPSERVER (6233) and HTTPSERVER_PORT (7983) are different numbers despite the
   * similar names.
   */
  const val PORT_FOR_HTTPSERVER = 6233
  const val GET_TVVERSION_PORT = 6550
  const val PORT_COMMAND = 6553
  const val HTTPSERVER_PORT = 7983
  /**
   * Shares the 0x95 to 0x9F range with KEY, ISONLINE, MOUSE, AIWI_GAME and the codes just below;
   * 0x98 to 0x9A hold no constant here.
   */
  const val GET_CLIENTTYPE = 0x9F
  const val INPUTSTR = 0x9B
  const val VOICE_INPUT = 0x9D
  const val LOAD = 0x9E // load server
  /**
   * These are String constants, so equality is exact text and case-sensitive: "tv" does not equal
   * TV.
   */
  const val ONLINE = "YES"
  const val PHONE = "PHONE"
  const val TV = "TV"

  // TV设备返回的APP信息
  const val TV_APP = 0xDF

  // 客户端类型
  const val CLIENTTYPE = "clienttype"

  const val KEY = 0x95
  const val MOUSE = 0x97
  /**
   * TV_APP_PARAMS and CHECK_LOCAL_BLUETOOTH_MAC are both 0xFC, as TV_CHANNEL and
   * REQUEST_REMOTE_BLUETOOTH_CONNECT are both 0xFB, so a `when` on the raw code takes whichever of
   * a pair is listed first and never reaches the other.
   */
  const val TV_APP_PARAMS = 0xFC
  const val GET_USERINFO = 0xF5
  // TV直播
  const val TV_CHANNEL = 0xFB
  const val TV_SPACE = 0xF8
  const val TV_GUARD = 0xF7
  const val TV_INPUT = 0xF9
  // 隐藏键盘
  const val TV_KEYBOARD_HIDDEN = 0xFA
  const val TV_STORAGE = 0xEF
  // 获取视频播放器当前的位置
  const val ORANGE_VIDEO_PLAYER_PLAY_POSITION = 0xFD
  // 退出三方视频
  const val THIERD_VIDEO_PLAYER_STOP = 0xFE
  // 请求连接tv的蓝牙遥控器
  const val REQUEST_REMOTE_BLUETOOTH_CONNECT = 0xFB
  // 获取手机和遥控器的mac地址
  const val CHECK_LOCAL_BLUETOOTH_MAC = 0xFC
  // 请求连接信息
  const val REQUEST_CONNECT_INFO = 0xFF
  const val AIWI_GAME = 0x9C
  // 通话状态
  const val CALL_STATE = 0xEE
  // 启动镜像投屏服务
  const val START_MIRROR_CAST_SERVICE = 0x102
  /**
   * Codes from 0x100 upward, such as this one at 257, exceed 0xFF and do not fit in one unsigned
   * byte.
   */
  const val TV_PLAY_URL = 0x101
  const val TV_PRELOAD_PIC_URL = 0x100
  const val TV_PHONE_KEYBOARD = 0x103
  // 发送消息信息
  const val SEND_MESSAGE_INFO = 0x105
  // 云游
  const val CLOUD_GAME = 0x106
  // 获取帧率和码率
  const val GET_AV_PARAMS = 0x109
  /**
   * The block above 0xFF runs from 0x100 to 0x118 with no constant at 0x117.
   */
  const val MIRACAST_CONTROL = 0x104
  const val BRIGHTNESS_CMD = 0x118
  const val KARA_CMD = 0x116
  const val VOD_CP_CMD = 0x115
  const val T_GUARD_CLEAR_CACHE = 0x113
  // 手机端是否还活着
  const val ISONLINE = 0x96

  // 闪屏操作cmd
  const val SCREEN_EX_CMD = 0x114
  const val VOD_PLAY_CONTROL = 0x10C
  const val TCL_GOOGLE_SEARCH = 0x10E // 请求TV端执行tcl google搜索
  const val QUERY_RECENT_APP_CMD = 0x111 // 请求TV端获取最近活跃的应用
  const val INPUT_HELP_TYPE = 0x10B
  const val COMMON_APP_DIVER = 0x10F
  const val GET_TV_RECENT_INPUT = 0x10D // tv最近活跃的输入源

  // 启动app
  const val INTENT_LAUNCHER_CMD = 0x110
  // 更新功能码
  const val UPDATE_FUNCTION_CODE = 0x112

  // 获取视频播放历史
  const val GET_VIDEO_HISTORY = 0xF6
  // 获取系统音量
  const val GET_SYSTEM_VOLUME = 0xB7
  // 获取正在播放的名称
  const val GET_PLAYING_NAME = 0xBA

  // 通知云游的音频播放和帧率变化
  const val NOTIFY_AV_INFO = 0x10A
  // 设置帧率和码率：云游
  const val SET_AV_PARAMS = 0x108

  // TV向helper发送启动activity或者接受广播请求
  const val START_ACTIVITY_OR_BROADCAST = 0x107
  // 设置系统音量
  const val SET_SYSTEM_VOLUME = 0xB8
  // 获取投屏名称
  const val SEND_PLYAING_NAME = 0xB9

  // 获取当前设备可播放的类型
  const val MEDIA_GET_SUPPORTED_MEDIA_TYPE = 0x89

  // 获取当前投屏sdk的name
  const val SEND_PHONE_NAME = 0xBD
  // 设置播放进度
  const val PLAY_SEEKTO = 0xBC

  const val PICTURE_PLAYER_EXIT: Int = 0xBB
  const val MEDIA_SET_VOLUME = 0x82
  const val MEDIA_SET_MUTE = 0x83
  const val MEDIA_PREPARE_PLAY = 0x85
  const val MEDIA_SEEK = 0x84
  const val MEDIA_PLAY = 0x86
  const val MEDIA_PAUSE = 0x87
  /**
   * MEDIA_STOP is the lowest media code; the query and control codes fill 0x81 to 0x8F and the
   * setters below take 0x90 to 0x94.
   */
  const val MEDIA_STOP = 0x81
  const val MEDIA_GET_VOLUME = 0x88
  const val MEDIA_GET_PLAY_STATUS = 0x8A
  const val MEDIA_GET_PLAY_STATE = 0x8B
  const val MEDIA_GET_MUTE = 0x8C
  // GetMediaDuration 0x8D
  const val MEDIA_GET_MEDIA_DURATION = 0x8D
  // GetCurrentPlayPosition 0x8E
  const val MEDIA_GET_CUR_PLAY_POSITION = 0x8E
  // transportActins 0x8F
  const val MEDIA_GET_CURRENT_TRANSPORT_ACTIONS = 0x8F
  // setCurrentPlayPosition 0x93
  const val MEDIA_SET_CUR_PLAY_POSITION = 0x93
  // setPlayState 0x91
  const val MEDIA_SET_PLAY_STATE = 0x91
  // setPlayStatus 0x90
  const val MEDIA_SET_PLAY_STATUS = 0x90
  // setTransportActions 0x94
  const val MEDIA_SET_CURRENT_TRANSPORT_ACTIONS = 0x94
  // setMediaDuration 0x92
  const val MEDIA_SET_MEDIA_DURATION = 0x92
  /**
   * MEDIA_STATUS_* give a result status and MEDIA_STATE_* below a playback state; both are text,
   * equal only to the identical string.
   */
  const val MEDIA_STATUS_OK = "OK"
  const val MEDIA_STATUS_ERROR_OCCURRED = "ERROR_OCCURRED"
  const val MEDIA_STATE_PLAYING = "PLAYING"
  const val MEDIA_STATE_PAUSED_PLAYBACK = "PAUSED_PLAYBACK"
  const val MEDIA_STATE_STOPPED = "STOPPED"
  const val MEDIA_STATE_COMPLETED = "COMPLETED"
  const val MEDIA_STATE_TRANSITIONING = "TRANSITIONING"
  const val MEDIA_STATE_PLAYER_EXIT = "PLAYER_EXIT"

  // 媒体可播放类型：视频
  const val MEDIA_TYPE_VIDEO = "Video"

  // 媒体可播放类型：音频
  const val MEDIA_TYPE_AUDIO = "Audio"

  // 媒体可播放类型：图片
  const val MEDIA_TYPE_IMAGE = "Image"

  // 媒体切换播放模式
  const val MEDIA_SET_MUSIC_PLAY_MODE = 0xB6

  // 图片播放设置旋转
  const val MEDIA_PICTURE_ROTATE = 0xB4

  // 图片播放设置放大
  const val MEDIA_PICTURE_ZOOM = 0xBE

  // 图片播放设置缩放
  const val MEDIA_PICTURE_SCALE = 0xE8

  // 图片播放移动
  const val MEDIA_PICTURE_MOVE = 0xED

  // 设置图片缩放
  const val SET_IMAGE_SCALE: Int = 0xEC

  // 获取当前播放模式
  const val MEDIA_GET_CURRENT_MUSIC_PLAY_MODE: Int = 0xEA

  // 按索引播放
  const val MEDIA_PLAY_INDEX: Int = 0xEB

  const val MEDIA_PLAY_CRAWLER_VIDEO: Int = 0xF3

  const val MEDIA_TENTPLAY: Int = 0xE0

  // 截图
  const val SNAP_SHOT: Int = 0xE1

  // 获取系统音量
  const val MEDIA_GET_SYS_VOLUME: Int = 0xF2

  // 播放列表
  const val MEDIA_PLAY_LIST: Int = 0xE5

  // 播放上一首
  const val MEDIA_PLAY_PREVIOUS: Int = 0xB0

  // 播放下一首
  const val MEDIA_PLAY_NEXT: Int = 0xB1

  // 到播放列表第一首
  const val MEDIA_PLAY_NO_PREVIOUS_FILE: Int = 0xB2

  // 到播放列表最后一首
  const val MEDIA_PLAY_NO_NEXT_FILE: Int = 0xB3

  // 图片播放幻灯片切换
  const val MEDIA_SET_PICTURE_SLIDE_SHOW: Int = 0xB5

  /**
   * The only constant here in the 0xA0 to 0xAF range.
   */
  const val PERSONALTV_ACTIVE_CONN = 0xA0
  const val PERSONALTV_SHAKE = 0xBF

  // 语音输入字符串
  const val VOICE_INPUT_STRING: Int = 0xE9

  // 特殊键值定义
  object KeyCode {
    /**
     * Digits 1 to 9 map to themselves, but TR_KEY_0 is 10, so a digit's value is its key code for
     * every digit except 0.
     */
    const val TR_KEY_1: Int = 1
    const val TR_KEY_2: Int = 2
    const val TR_KEY_3: Int = 3
    const val TR_KEY_4: Int = 4
    const val TR_KEY_5: Int = 5
    const val TR_KEY_6: Int = 6
    const val TR_KEY_7: Int = 7
    const val TR_KEY_8: Int = 8
    const val TR_KEY_9: Int = 9
    const val TR_KEY_0: Int = 10
    const val TR_KEY_UP: Int = 11
    const val TR_KEY_DOWN: Int = 12
    const val TR_KEY_LEFT: Int = 13
    const val TR_KEY_RIGHT: Int = 14
    const val TR_KEY_OK: Int = 15
    const val TR_KEY_BACK: Int = 16
    const val TR_KEY_3D: Int = 17
    const val TR_KEY_SUBMENU: Int = 18
    const val TR_KEY_MAINMENU: Int = 19
    const val TR_KEY_POWER: Int = 20
    const val TR_KEY_VOL_UP: Int = 21
    const val TR_KEY_VOL_DOWN: Int = 22
    const val TR_KEY_MUTE: Int = 23
    const val TR_KEY_EPG: Int = 24
    const val TR_KEY_DISPLAY: Int = 25
    const val TR_KEY_PLAYBACK: Int = 26
    const val TR_KEY_CH_UP: Int = 27
    const val TR_KEY_CH_DOWN: Int = 28
    const val TR_KEY_SOURCE: Int = 29
    const val TR_KEY_SCALE: Int = 30
    const val TR_KEY_PICTURE: Int = 31
    const val TR_KEY_FAVORITE: Int = 32
    const val TR_KEY_SEARCH: Int = 33
    const val TR_KEY_RED: Int = 34
    const val TR_KEY_GREEN: Int = 35
    const val TR_KEY_YELLOW: Int = 36
    const val TR_KEY_BLUE: Int = 37
    const val TR_KEY_BACKSPACE: Int = 38
    const val TR_KEY_MOUSELEFT: Int = 39
    const val TR_KEY_MOUSERIGHT: Int = 40
    const val TR_KEY_INFOWINDOW: Int = 41
    /**
     * No key here uses 42 to 44 before this jump to 45, and DOT (75) and ENTER (68) follow out of
     * numeric order, with 46 to 67 and 69 to 74 left unassigned.
     */
    const val TR_KEY_SMARTTV: Int = 45
    const val TR_KEY_DOT: Int = 75
    const val TR_KEY_ENTER: Int = 68
  }
}
