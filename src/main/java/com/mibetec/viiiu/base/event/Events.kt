package com.mibetec.viiiu.base.event

/** Closes the comment sheet (posted by the H5 page's commentClose). */
class CloseDialogEvent

/** A post was published: the square page reloads. */
class PushResourceEvent

/** The login state changed: the H5 tabs reload. */
class RefreshH5Event

/** The video editor finished with this video and its cover. */
class VideoEditOverEvent(val videoPath: String, val videoCover: String)

/** WeChat answered an authorisation request with this code. */
class WechatLoginEvent(val code: String)
