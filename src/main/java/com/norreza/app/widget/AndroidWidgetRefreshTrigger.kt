/*
 * Requests a widget refresh by sending a broadcast with a custom action.
 */
package com.norreza.app.widget

import android.content.Context
import android.content.Intent
import com.norreza.app.common.widget.WidgetRefreshTrigger

class AndroidWidgetRefreshTrigger(private val context: Context) : WidgetRefreshTrigger {
    override fun requestRefresh() {
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(Intent("com.norreza.app.WIDGET_REFRESH").setPackage(context.packageName))
    }
}
