// Stand-in for the download library's queue order, written from its callers (App.initFetch passes
// DownloadDefaults.defaultPrioritySort): which waiting download starts first.
package downloadcore

enum class PrioritySort {
    /** Lower priority first. */
    ASC,
    /** Higher priority first. */
    DESC
}
