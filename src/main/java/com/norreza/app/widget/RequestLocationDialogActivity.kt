/*
 * Shows a device position in a Compose dialog hosted by its own activity. createIntent packs the
 * position fields and device name into intent extras. onCreate unpacks them and finishes at once
 * if either coordinate is absent; otherwise it shows the dialog and finishes when it is dismissed.
 */
package com.norreza.app.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.designsystem.XTheme
import com.norreza.app.map.presentation.ui.components.DevicePositionDialog
import com.norreza.app.map.presentation.ui.components.DevicePositionDialogState

class RequestLocationDialogActivity : ComponentActivity() {
    companion object {
        private const val EXTRA_LATITUDE = "extra_latitude"
        private const val EXTRA_LONGITUDE = "extra_longitude"
        private const val EXTRA_FIX_TIME = "extra_fix_time"
        private const val EXTRA_SPEED = "extra_speed"
        private const val EXTRA_DEVICE_NAME = "extra_device_name"

        fun createIntent(
            context: Context,
            location: TraccarPositionResponse,
            deviceName: String?
        ): Intent = Intent(context, RequestLocationDialogActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as a
            // broadcast receiver.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(EXTRA_LATITUDE, location.latitude)
            putExtra(EXTRA_LONGITUDE, location.longitude)
            putExtra(EXTRA_FIX_TIME, location.fixTime)
            putExtra(EXTRA_SPEED, location.speed)
            putExtra(EXTRA_DEVICE_NAME, deviceName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NaN is the default marking an absent extra; if either coordinate is missing, the
        // activity finishes without showing any UI.
        val latitude = intent.getDoubleExtra(EXTRA_LATITUDE, Double.NaN)
        val longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, Double.NaN)
        if (latitude.isNaN() || longitude.isNaN()) {
            finish()
            return
        }

        // A missing fix time becomes an empty string and a missing speed becomes 0.0, while the
        // device name may stay null.
        val dialogState = DevicePositionDialogState(
            latitude = latitude,
            longitude = longitude,
            fixTime = intent.getStringExtra(EXTRA_FIX_TIME).orEmpty(),
            speed = intent.getDoubleExtra(EXTRA_SPEED, 0.0),
            deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
        )

        enableEdgeToEdge()
        setContent {
            XTheme {
                DevicePositionDialog(
                    state = dialogState,
                    onDismiss = ::finish
                )
            }
        }
    }
}
