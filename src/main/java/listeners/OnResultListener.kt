package listeners

/** Told the result code of a version check (imported also as ib.VersionCallback). */
interface OnResultListener {
    fun onResult(result: Int)
}
