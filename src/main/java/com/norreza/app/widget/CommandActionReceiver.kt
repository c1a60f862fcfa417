package com.norreza.app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the widget's command button broadcasts and hands the command code to
 * CommandActionHandler.
 */
class CommandActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.norreza.app.WIDGET_COMMAND") return
        val commandCode = intent.getStringExtra("command_code") ?: return
        CommandActionHandler.handle(context, commandCode)
    }
}
