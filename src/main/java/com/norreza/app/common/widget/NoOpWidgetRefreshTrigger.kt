/*
 * One shared WidgetRefreshTrigger whose refresh request does nothing.
 */
package com.norreza.app.common.widget

object NoOpWidgetRefreshTrigger : WidgetRefreshTrigger {
    override fun requestRefresh() = Unit
}
