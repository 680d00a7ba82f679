package callback

/** Takes the main screen's back key while it is set (MainActivity.backHandler; imported also as ta.BackHandler). */
interface BackHandler {
    fun handleBack()
}
