package renderer

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import java.io.File
import javax.inject.Inject

/**
 * Draws a downloaded intro image as the background of the intro layout. A file that is not a
 * readable image leaves the view as it is.
 */
class IntroRenderer @Inject constructor() {
    fun render(file: File?, view: View) {
        if (file == null || !file.exists()) return
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        view.background = BitmapDrawable(view.resources, bitmap)
    }
}
