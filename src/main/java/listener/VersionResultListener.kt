package listener

/** Told the result code of a version check, as ResultCallback is. */
interface VersionResultListener {
    fun onResult(result: Int)
}
