package com.video.free.videodownloader.common.models

/**
 * The state is mutable and is part of equals and hashCode. Changing it while the object sits in a
 * hash set breaks lookups.
 */
data class StateUrl(
    val url: String,
    var state: LoadState
) {
    enum class LoadState {
        INITIAL,      // Trạng thái ban đầu
        LOADING,      // Đang tải thông tin
        LOADED,       // Đã tải xong thông tin
        ERROR
    }
}
