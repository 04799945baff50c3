/*
 * Marker type requiring download items to be both Parcelable and Serializable.
 */
package download

import android.os.Parcelable

import java.io.Serializable

interface DownloadItem : Parcelable, Serializable
