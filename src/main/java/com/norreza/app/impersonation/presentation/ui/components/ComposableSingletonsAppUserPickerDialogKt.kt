/*
 * Holds the fixed composable lambdas shared by the user picker dialog and its preview: a title, a
 * close icon, a search hint, a loading row for the lazy list, and row-scoped labels for load more
 * and admin logout. The preview builds an ImpersonationUiModel with two sample users, a Success
 * users state and page 1 of 2, so the dialog renders a populated list. All of the preview's
 * callbacks are no-ops.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XText
import com.norreza.app.impersonation.data.model.AppUserItem
import com.norreza.app.impersonation.generated.resources.Res
import com.norreza.app.impersonation.generated.resources.user_picker_admin_logout
import com.norreza.app.impersonation.generated.resources.user_picker_load_more
import com.norreza.app.impersonation.generated.resources.user_picker_search_hint
import com.norreza.app.impersonation.generated.resources.user_picker_title
import com.norreza.app.impersonation.presentation.ImpersonationUiModel
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource

@Suppress("KotlinNoActualForExpect", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal object ComposableSingletonsAppUserPickerDialogKt {
    /**
     * Preview implementation
     */
    public val preview: @Composable () -> Unit = {
                val previewUsers = persistentListOf(
            AppUserItem(1, "نیما کاظمی", "09000000001", "2026-03-15"),
            AppUserItem(2, "مینا رضایی", "09000000002", "2026-03-14"),
        )
        AppUserPickerDialog(
            uiModel =
                ImpersonationUiModel(
                    users = previewUsers,
                    usersState = UiState.Success(Unit),
                    currentPage = 1,
                    lastPage = 2,
                ),
            onSearchChange = {},
            onUserClick = {},
            onLoadMore = {},
            onDismiss = {},
            onAdminLogout = {},
        )
    }

    public val titleText: @Composable () -> Unit = {
                XText(text = stringResource(resource = Res.string.user_picker_title))
    }

    public val closeIcon: @Composable () -> Unit = {
                Icon(imageVector =Icons.Default.Close,contentDescription =null)
    }

    public val searchHintLabel: @Composable () -> Unit = {
                XText(text = stringResource(resource = Res.string.user_picker_search_hint))
    }

    /**
     * Used as a lazy list item. It is a full-width Box with 24dp padding that holds a
     * CircularProgressIndicator.
     */
    public val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
                content = { CircularProgressIndicator(
                        modifier = Modifier.align(alignment =Alignment.Center)
                ) },
        )
    }

    public val loadMoreLabel: @Composable RowScope.() -> Unit = {
        XText(stringResource(Res.string.user_picker_load_more))
    }

    public val adminLogoutLabel: @Composable RowScope.() -> Unit = {
    XText(text = stringResource(resource = Res.string.user_picker_admin_logout))
    }
}
