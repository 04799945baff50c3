/*
 * Classifies a URL into a streaming-service tag by regex and formats a count of seconds as a clock
 * string.
 */
package app.util

import java.util.Locale
import java.util.regex.Pattern

object MediaUtils {

    fun classifyLink(url: String): String {
        val scLink = Pattern.compile("^(http(s)?://)?((w){3}.)?(on\\.)?(m\\.)?soundcloud(\\.com)?/?.*")
        val ytLink = Pattern.compile("^(http(s)?://)?((w){3}.)?(m\\.)?youtu(be|.be)?(\\.com)?/?.*")
        val spotifyLink = Pattern.compile("^(http(s)?://)?((w){3}.)?(open\\.)?spotify(\\.com)?/?.*")
        val netflixLink = Pattern.compile(
            "^(https?://)?(www\\.)?netflix(\\.com)?/?.*"
        )

        val appleTVLink = Pattern.compile("^(https?://)?(www\\.)?(tv\\.)?(itunes\\.)?apple(\\.com)?/?.*")
        val disneyPlusLink = Pattern.compile("^(http(s)?://)?(www\\.)?disneyplus(\\.com)?/?.*")

        return when {
            ytLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "YOUTUBE_LINK"
            scLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "SOUND_CLOUD_LINK"
            spotifyLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "SPOTIFY_LINK"
            netflixLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "NETFLIX_LINK"
            appleTVLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "APPLE_LINK"
            disneyPlusLink.matcher(url.lowercase(Locale.ROOT)).matches() -> "DISNEY_LINK"
            else -> ""
        }
    }

    /**
     * Hours appear only when nonzero, e.g. 3725 gives 1:02:05 and 125 gives 02:05.
     */
    fun formatDuration(duration: Int): String {
        val hours: Int = duration / 3600
        return if (hours > 0) {
            java.lang.String.format("%d:%02d:%02d", hours, duration % 3600 / 60, duration % 60)
        } else {
            java.lang.String.format("%02d:%02d", duration / 60, duration % 60)
        }
    }

}
