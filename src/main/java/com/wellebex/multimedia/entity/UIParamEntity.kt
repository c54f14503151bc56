/*
 * Carries UI parameters for either a list position or a voice view's playback, and each secondary
 * constructor sets only its own subset, leaving the rest null.
 */
package com.wellebex.multimedia.entity

import com.wellebex.multimedia.view.VoiceView

class UIParamEntity() {
    var position: Int? = null
    var uri: String? = null
    var voiceView: VoiceView? = null
    var duration: Long? = null

    constructor(position: Int?) : this() {
        this.position = position
    }

    constructor(voiceView: VoiceView?) : this() {
        this.voiceView = voiceView
    }

    /**
     * This delegates to the voiceView constructor first, so position stays null; for example ("a",
     * v, 3000) gives voiceView v, uri "a" and duration 3000.
     */
    constructor(uri: String?, voiceView: VoiceView?, duration: Long) : this(voiceView) {
        this.uri = uri
        this.duration = duration
    }
}
