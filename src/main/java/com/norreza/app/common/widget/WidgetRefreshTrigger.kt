/*
 * Contract with a single call that requests a widget refresh.
 */
package com.norreza.app.common.widget

interface WidgetRefreshTrigger {
    fun requestRefresh()
}
