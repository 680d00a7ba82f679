package com.lorvolia.m.app.ocr

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lorvolia.m.app.R
import com.lorvolia.m.app.utils.FileInfoStore
import org.json.JSONObject
import java.util.Calendar

/**
 * The passport reader the main screen's page opens (extra encGuestId). The camera and its text
 * recognition are the device's; here the two machine-readable lines of the passport's photo page
 * (ICAO 9303 TD3, 44 characters each) are typed in, checked by their check digits and read into a
 * JSON object that goes, on the app's event bus, to the main screen, which hands it to the page
 * (setPassportData). Fields: encGuestId, passportNo, lastName, firstName, nationality,
 * issuingCountry, birthDate and expiryDate (yyyyMMdd), gender (M, F or X).
 */
class OcrActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_entry)
        val line1 = findViewById<EditText>(R.id.etMrzLine1)
        val line2 = findViewById<EditText>(R.id.etMrzLine2)
        findViewById<Button>(R.id.btnOcrConfirm).setOnClickListener {
            val passport = read(line1.text.toString(), line2.text.toString(), intent.getStringExtra("encGuestId") ?: "")
            if (passport == null) {
                Toast.makeText(this, R.string.ocr_invalid, Toast.LENGTH_LONG).show()
            } else {
                FileInfoStore.getInstance().post(passport)
                finish()
            }
        }
    }

    companion object {
        private const val WEIGHTS = "731"

        /** The check digit of an MRZ field: digits as themselves, A-Z as 10-35, < as 0, weighted 7, 3, 1. */
        fun checkDigit(field: String): Int = field.foldIndexed(0) { i, sum, c ->
            val value = when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
            sum + value * (WEIGHTS[i % 3] - '0')
        } % 10

        private fun digitOk(field: String, check: Char): Boolean = check.isDigit() && checkDigit(field) == check - '0'

        /** yyMMdd as yyyyMMdd; birth dates later than this year are of the last century. */
        private fun fullDate(yyMMdd: String, isBirth: Boolean): String {
            val yy = yyMMdd.substring(0, 2).toInt()
            val thisYear = Calendar.getInstance().get(Calendar.YEAR) % 100
            val century = if (isBirth && yy > thisYear) "19" else "20"
            return century + yyMMdd
        }

        /** The passport of two TD3 lines, or null when they are not one (length, type, check digits). */
        fun read(first: String, second: String, encGuestId: String): JSONObject? {
            val l1 = first.trim().uppercase().replace(" ", "")
            val l2 = second.trim().uppercase().replace(" ", "")
            if (l1.length != 44 || l2.length != 44 || l1[0] != 'P') return null
            val number = l2.substring(0, 9)
            val birth = l2.substring(13, 19)
            val expiry = l2.substring(21, 27)
            if (!digitOk(number, l2[9]) || !digitOk(birth, l2[19]) || !digitOk(expiry, l2[27])) return null
            val composite = l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, 43)
            if (!digitOk(composite, l2[43])) return null
            val names = l1.substring(5).split("<<", limit = 2)
            return JSONObject()
                .put("encGuestId", encGuestId)
                .put("passportNo", number.replace("<", ""))
                .put("lastName", names[0].replace("<", " ").trim())
                .put("firstName", names.getOrElse(1) { "" }.replace("<", " ").trim())
                .put("issuingCountry", l1.substring(2, 5).replace("<", ""))
                .put("nationality", l2.substring(10, 13).replace("<", ""))
                .put("birthDate", fullDate(birth, true))
                .put("gender", if (l2[20] == '<') "X" else l2[20].toString())
                .put("expiryDate", fullDate(expiry, false))
        }
    }
}
