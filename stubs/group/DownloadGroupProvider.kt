// Stand-in for the download library's group provider, written from its one caller
// (App.initFetch). The app puts no download in a group, so it holds only what it is built with.
package group

import provider.DownloadInfoProvider

class DownloadGroupProvider(val namespace: String, val downloadProvider: DownloadInfoProvider)
