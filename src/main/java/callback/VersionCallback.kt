package callback

/**
 * Told the main screen's version check result (imported also as ib.VersionCallback): 0 when the
 * stored splash image is current, 1780 when the server has a newer one to fetch.
 */
interface VersionCallback {
    fun onResult(morningAPIReturnCode: Int)
}
