package callback

/** Told the result code of a version check (0 go on, 6000 leave the app). */
interface ResultCallback {
    fun onResult(result: Int)
}
