/*
 * Mutable holder for one track's title, url, path, media type and duration, all set by the
 * constructor. The duration is a boxed Integer, so it can be null.
 */
package app.model;

public final class TrackInfo {
    public String title;
    public String url;
    public String path;
    public String mediaType;
    public Integer duration;

    public TrackInfo(String title, String url, String path, String mediaType, Integer duration) {
        this.title = title;
        this.url = url;
        this.path = path;
        this.mediaType = mediaType;
        this.duration = duration;
    }
}
