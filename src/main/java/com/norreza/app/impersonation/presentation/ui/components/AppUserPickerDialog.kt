/*
 * Renders the admin's user-picker dialog from one ImpersonationUiModel and sends every action out
 * through callbacks, keeping no state of its own. usersState chooses between the user list and a
 * spinner, usersError adds a message under either one, and impersonateState locks the rows while a
 * pick is in progress. Paging, search and impersonation all happen in the caller, which must pass
 * in a new uiModel before the dialog shows any change.
 */
package com.norreza.app.impersonation.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norreza.app.common.UiState
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XDialog
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTextButton
import com.norreza.app.designsystem.XTextField
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.toolbar.XModalTopAppBar
import com.norreza.app.impersonation.presentation.ImpersonationUiModel

import androidx.compose.ui.tooling.preview.Preview

/**
 * Lists app users page by page with a search field. A tap on a row reports the user's id; the list
 * asks for the next page through onLoadMore while currentPage is below lastPage.
 */
@Composable
internal fun AppUserPickerDialog(
    uiModel: ImpersonationUiModel,
    onSearchChange: (String) -> Unit,
    onUserClick: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onAdminLogout: () -> Unit,
    onDismiss: () -> Unit,
) {
    // True while an impersonation request is in flight; rows ignore taps during that time, so one
    // pick cannot fire onUserClick again before the first request finishes.
    val isImpersonating = uiModel.impersonateState is UiState.Loading
    XDialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The close icon calls the same onDismiss that XDialog receives as its dismiss
            // request.
            XModalTopAppBar(
                title = ComposableSingletonsAppUserPickerDialogKt.titleText,
                navigationIcon = {
                    IconButton(onClick = onDismiss, content = ComposableSingletonsAppUserPickerDialogKt.closeIcon)
                },
            )
            // The field shows only uiModel.searchQuery, so typed text appears only after the
            // caller writes the value from onSearchChange back into the model.
            XTextField(
                value = uiModel.searchQuery,
                onValueChange = onSearchChange,
                label = ComposableSingletonsAppUserPickerDialogKt.searchHintLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                singleLine = true,
            )
            // Success shows the list. Failed shows nothing here and leaves the message to
            // usersError below. Any other state, such as Loading, shows a centred spinner.
            when (uiModel.usersState) {
                is UiState.Success -> {
                    // The list takes only the height the title, search field and logout button
                    // leave, so the logout button stays visible on short screens.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .heightIn(max = 400.dp),
                    ) {
                        // Each row is keyed by user id, so existing rows keep their identity when
                        // a new page is appended. Lazy list keys must be unique, and two loaded
                        // users with the same id make the list fail.
                        items(uiModel.users, key = { it.id }) { user ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(enabled = !isImpersonating) { onUserClick(user.id) }
                                    .padding(vertical = 12.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                XText(text = user.fullName, style = MaterialTheme.typography.bodyLarge)
                                XText(
                                    text = user.phone,
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            HorizontalDivider()
                        }
                        // The footer is one of three things: a spinner while the next page loads,
                        // a load-more button when pages remain, or nothing. For example,
                        // currentPage 2 with lastPage 5 shows the button, and 5 with 5 shows
                        // nothing. Hiding the button during a load stops onLoadMore from being
                        // pressed again before that page arrives.
                        if (uiModel.isLoadingMore) {
                            item(content = ComposableSingletonsAppUserPickerDialogKt.loadingItem)
                        } else if (uiModel.currentPage < uiModel.lastPage) {
                            item {
                                XTextButton(
                                    onClick = onLoadMore,
                                    modifier = Modifier.fillMaxWidth(),
                                    content = ComposableSingletonsAppUserPickerDialogKt.loadMoreLabel,
                                )
                            }
                        }
                    }
                }

                is UiState.Failed -> Unit

                else -> {
                    // This padded box centres the spinner for every state other than Success and
                    // Failed.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        XCircularProgressIndicator()
                    }
                }
            }
            // Shows a failed first page as well as a failed next page or impersonation.
            uiModel.usersError?.let { error ->
                XText(
                    text = error,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            // The button sits outside the when, so the admin can log out whatever state the list
            // is in, including while it loads or after it fails.
            XOutlinedButton(
                onClick = onAdminLogout,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(12.dp),
                content = ComposableSingletonsAppUserPickerDialogKt.adminLogoutLabel,
            )
        }
    }
}

/**
 * Preview only; it renders a stored sample inside XTheme.
 */
@Preview
@Composable
private fun AppUserPickerDialogPreview() {
    XTheme(content = ComposableSingletonsAppUserPickerDialogKt.preview)
}
