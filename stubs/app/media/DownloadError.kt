// Stand-in for the download library's error type, written from its callers in this app
// (app/data/RepositoryDownloadListener reads `reason`; MediaItem carries one as `error`).
package app.media

enum class DownloadError(val reason: String) {
    NONE("none"),
    INVALID_REQUEST("the request has no http(s) link or no file"),
    CONNECTION("the connection failed or broke off"),
    HTTP("the server answered with an error status"),
    FILE_IO("the file could not be written")
}
