// Stand-in for youtube-dl-android's YoutubeDLResponse, written from its callers in this app:
// the text a run printed. Java, so that Kotlin callers can read it both as `.out` and `.getOut()`.
package com.yausername.youtubedl_android;

public class YoutubeDLResponse {
    private final String out;

    public YoutubeDLResponse(String out) {
        this.out = out;
    }

    public String getOut() {
        return out;
    }
}
