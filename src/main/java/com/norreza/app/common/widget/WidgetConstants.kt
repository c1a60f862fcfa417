/*
 * Holds shared string keys: a snapshot file name, two action names, and the key for a command-code
 * extra.
 */
package com.norreza.app.common.widget

object WidgetConstants {
    const val SNAPSHOT_FILE_NAME = "widget_snapshot.json"
    const val REFRESH_ACTION = "com.norreza.app.WIDGET_REFRESH"
    const val COMMAND_ACTION = "com.norreza.app.WIDGET_COMMAND"
    const val EXTRA_COMMAND_CODE = "command_code"
}
