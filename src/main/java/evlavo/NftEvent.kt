package evlavo

import keep.KeepClass

@KeepClass
data class NftEvent(val eventType: NftEventType) {

    var index = 0
    var sizes: IntArray? = null

}
