/*
 * Builds a readable label for a track format. getTrackName first settles whether the track is
 * video (2), audio (1) or neither, then joins role, resolution, language, channel and bitrate
 * pieces through joinLabels. Pieces that come out empty are skipped, and a wholly empty result
 * becomes the unknown-track string.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.i_2;

import com.video.free.videodownloader.R;

import java.util.Locale;
import java.util.Objects;

import app.compat.DeviceUtil;
import app.media.MimeTypeUtil;

public final class DefaultTrackNameProvider implements TrackNameProvider {

    public final Resources resources;

    public DefaultTrackNameProvider(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public final String getTrackName(i_2 format) {
        // A result of -1 starts the fallbacks: C through the video then audio MIME helpers, then
        // any set K or L means video, then any set S or T means audio. For example, F and C
        // unresolved with K = 1280 gives 2. If all fail, trackType stays -1 and only the language
        // label is used.
        int trackType =  MimeTypeUtil.getTrackType(format.F);
        if (trackType == -1) {
            if (MimeTypeUtil.getVideoMediaMimeType(format.C) != null) {
                trackType =  2;
            } else if (MimeTypeUtil.getAudioMediaMimeType(format.C) != null) {
                trackType =  1;
            } else if (format.K != -1 || format.L != -1) {
                trackType =  2;
            } else if (format.S != -1 || format.T != -1) {
                trackType =  1;
            }
        }
        String trackName;
        if (trackType == 2) {
            // Video labels are roles, then resolution, then bitrate, in that order; audio uses
            // language, channel count and bitrate.
            trackName =  joinLabels(getRoleLabel(format), getResolutionLabel(format), getBitrateLabel(format));
        } else if (trackType == 1) {
            trackName =
                    joinLabels(
                            getLanguageLabel(format), getChannelCountLabel(format), getBitrateLabel(format));
        } else {
            trackName =  getLanguageLabel(format);
        }
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }

    public final String getRoleLabel(i_2 format) {
        String roleLabel = "";
        // alternate
        if ((format.f & 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate);
        }
        // supplementary
        if ((format.f & 4) != 0) {
            roleLabel = joinLabels(roleLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        // commentary
        if ((format.f & 8) != 0) {
            roleLabel = joinLabels(roleLabel, resources.getString(R.string.exo_track_role_commentary));
        }
        // captions or descriptions of music and sound
        if ((format.f & 0x440)
                != 0) {
            roleLabel = joinLabels(roleLabel, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleLabel;
    }

    public final String getLanguageLabel(i_2 format) {
        String language = "";
        // Language comes before role. Only when both are empty does it fall back to b, or to ""
        // when b is empty too.
        String languageAndRole = joinLabels(buildLanguageString(format), getRoleLabel(format));
        if (TextUtils.isEmpty(languageAndRole)) {
            languageAndRole = TextUtils.isEmpty(format.b) ? language : format.b;
        }
        return languageAndRole;
    }

    private String buildLanguageString(i_2 format) {
        String language = format.c;
        // "und" is handled the same as no language and gives "".
        if (TextUtils.isEmpty(language)
                || "und".equals(language)) {
            return "";
        }
        // From SDK 21 a full tag such as "pt-BR" is parsed into language and region; older
        // versions pass the whole string to new Locale as the language.
        Locale languageLocale =
                DeviceUtil.SDK_INT >= 21
                        ? Locale.forLanguageTag(language)
                        : new Locale(language);
        Locale displayLocale = DeviceUtil.getDefaultDisplayLocale();
        String languageName = languageLocale.getDisplayName(displayLocale);
        if (!TextUtils.isEmpty(languageName)) {
            try {
                // Taking the first code point, not the first char, uppercases a first letter
                // outside the BMP as a whole; if the offset fails, the name is returned unchanged.
                int cp = languageName.offsetByCodePoints(0, 1);
                String titleCasedFirstCodePoint =
                        languageName.substring(0, cp).toUpperCase(displayLocale)
                                + languageName.substring(cp);
                return titleCasedFirstCodePoint;
            } catch (IndexOutOfBoundsException e) {
                // keep the name as it is
            }
        }
        return languageName;
    }

    private String getResolutionLabel(i_2 format) {
        int width = format.K;
        int height = format.L;
        // A missing width or height (-1) gives no resolution label at all.
        return width == -1 || height == -1
                ? ""
                : resources.getString(R.string.exo_track_resolution, width, height);
    }

    private String getChannelCountLabel(i_2 format) {
        int channelCount = format.S;
        String name = "";
        // Counts below 1 give ""; 1 is mono, 2 stereo, 6 or 7 the 5.1 label, 8 the 7.1 label, and
        // 3 to 5 or above 8 the generic surround label.
        if (channelCount != -1 && channelCount >= 1) {
            if (channelCount == 1){
                name = resources.getString(R.string.exo_track_mono);
            }
            else if (channelCount == 2){
                name = resources.getString(R.string.exo_track_stereo);
            }
            else if (channelCount == 6 || channelCount == 7){
                name = resources.getString(R.string.exo_track_surround_5_point_1);
            }
            else if (channelCount == 8){
                name = resources.getString(R.string.exo_track_surround_7_point_1);
            }
            else{
                name = resources.getString(R.string.exo_track_surround);
            }
        }

        return name;
    }

    public final String getBitrateLabel(i_2 format) {
        int bitrate = format.B;
        // The bitrate is passed in millions, e.g. 2500000 becomes 2.5f for the format string.
        return bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1e6f);
    }

    public final String joinLabels(String... labels) {
        String otherLabel;
        String joinedLabel = "";
        for (String label : labels) {
            otherLabel = label;
            // Empty labels are skipped. The first non-empty one is taken as is and each later one
            // is wrapped with exo_item_list, so labels a, b, c become item_list(item_list(a, b),
            // c).
            if (otherLabel.length() > 0) {
                if (TextUtils.isEmpty(joinedLabel)) {
                    joinedLabel = otherLabel;
                } else {
                    joinedLabel = resources.getString(R.string.exo_item_list, joinedLabel, otherLabel);
                }
            }
        }
        return joinedLabel;
    }
}
