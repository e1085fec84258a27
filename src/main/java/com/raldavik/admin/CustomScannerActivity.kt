package com.raldavik.admin

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The capture activity both scanners name in their ScanOptions.
 */
class CustomScannerActivity : CaptureActivity()
