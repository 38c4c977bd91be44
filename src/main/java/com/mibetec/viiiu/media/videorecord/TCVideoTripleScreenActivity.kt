package com.mibetec.viiiu.media.videorecord

/**
 * The video recording screen is not part of this app; only its request code is used (the home
 * screen's scanner reuses it).
 */
class TCVideoTripleScreenActivity {
    companion object {
        const val REQUEST_CODE = 2001
    }
}
