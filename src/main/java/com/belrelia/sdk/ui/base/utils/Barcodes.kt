/*
 * Renders a string as a black-on-white QR bitmap.
 */
package com.belrelia.sdk.ui.base.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

private const val BARCODE_SIZE = 400

fun barcodeImage(code: String): Bitmap {
    val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, BARCODE_SIZE, BARCODE_SIZE)
    val pixels = IntArray(matrix.width * matrix.height) {
        // Pixels run row by row: index i is column i % width and row i / width, so with width 400,
        // i = 401 is (1, 1).
        if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
