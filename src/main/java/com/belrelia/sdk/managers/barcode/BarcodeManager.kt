/*
 * A class with no members; barcodeModule provides one shared instance.
 */
package com.belrelia.sdk.managers.barcode

class BarcodeManager
