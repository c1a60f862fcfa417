/*
 * Shows one tutorial's details. The public entry asks the view model to load the given id and
 * collects its UI model, then passes it to a stateless root that shows a centered spinner, an
 * error with a retry button, or the loaded content. The content stacks a top bar, an optional
 * permission callout, the tutorial body in a web view and, where allowed, an action button. The
 * callout's wording and whether the button appears both depend on one permission check made in the
 * content composable.
 */
package com.norreza.app.tutorial.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norreza.app.common.UiState
import com.norreza.app.tutorial.generated.resources.Res as UtilRes
import com.norreza.app.tutorial.generated.resources.tutorial_retry
import com.norreza.app.common.util.isOnAndroid
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCircularProgressIndicator
import com.norreza.app.designsystem.XStaticWebView
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.tutorial.data.model.TutorialActionDto
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.generated.resources.Res
import com.norreza.app.tutorial.generated.resources.tutorial_detail_error
import com.norreza.app.tutorial.presentation.TutorialDetailUiModel
import com.norreza.app.tutorial.presentation.TutorialDetailViewModel
import com.norreza.app.tutorial.presentation.ui.components.TutorialActionButton
import com.norreza.app.tutorial.presentation.ui.components.TutorialActionCallout
import com.norreza.app.tutorial.presentation.ui.components.TutorialActionGrantedCallout
import com.norreza.app.tutorial.presentation.ui.components.TutorialDetailTopBar
import com.norreza.app.tutorial.presentation.util.rememberTutorialAppPermissionGranted
import com.norreza.app.tutorial.presentation.util.rememberTutorialBodyHtml
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TutorialDetailScreen(
    tutorialId: Int,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TutorialDetailViewModel = koinViewModel(),
) {
    // Keyed on tutorialId, so loading runs when the screen enters composition or the id changes,
    // not on every recomposition. Retry calls the same load with the same id.
    LaunchedEffect(tutorialId) {
        viewModel.load(tutorialId)
    }
    // The delegated read makes this composable recompose whenever the view model publishes a new
    // UI model.
    val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
    TutorialDetailScreenRoot(
        uiModel = uiModel,
        onBackClick = onBackClick,
        onRetry = { viewModel.load(tutorialId) },
        modifier = modifier,
    )
}

@Composable
internal fun TutorialDetailScreenRoot(
    uiModel: TutorialDetailUiModel,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uninitialized and Loading share the spinner, so the screen looks the same before the first
    // load starts and while it runs.
    when (val state = uiModel.detailState) {
        UiState.Uninitialized, UiState.Loading -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                contentAlignment = Alignment.Center,
            ) {
                XCircularProgressIndicator()
            }
        }

        is UiState.Failed -> {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                XText(stringResource(Res.string.tutorial_detail_error))
                XButton(onRetry, modifier = Modifier.padding(top = 16.dp)) {
                    XText(stringResource(UtilRes.string.tutorial_retry))
                }
            }
        }

        is UiState.Success -> {
            // On success the loaded TutorialDetailDto is passed on, together with the same
            // modifier the other branches use.
            TutorialDetailContent(
                detail = state.value,
                onBackClick = onBackClick,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun TutorialDetailContent(
    detail: TutorialDetailDto,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TutorialDetailTopBar(title = detail.title, onBackClick = onBackClick)

        val action = detail.action
        // Only app-permission actions on Android carry a permission to check.
        val permissionValue = if (action?.type == "app_permission" && isOnAndroid()) action.value else null
        // The comparison with true turns a null result into false, so permissionGranted is false
        // whenever permissionValue is null or the check gives no answer.
        val permissionGranted = rememberTutorialAppPermissionGranted(permissionValue) == true

        // The callout appears only when there is a permission to check. For the preview's CAMERA
        // action on Android it appears, and on other platforms it never does because
        // permissionValue is null there.
        if (permissionValue != null) {
            if (permissionGranted) {
                TutorialActionGrantedCallout(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            } else {
                TutorialActionCallout(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }

        // The HTML is remembered for the given body, so the same string is reused across
        // recompositions until detail.bodyHtml changes.
        val bodyHtml = rememberTutorialBodyHtml(detail.bodyHtml)

        // When bodyHtml changes, key throws away the old web view and builds a new one instead of
        // updating the existing view in place.
        key(bodyHtml) {
            // weight(1f) lets the body take the height left inside the Column, which keeps the
            // action button below it on screen. A back request is never passed in, so the
            // completion callback does nothing.
            XStaticWebView(
                data = bodyHtml,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                backRequested = false,
                navigateBackCompleted = {},
            )
        }

        // Any action type shows the button on Android unless its permission is already granted.
        // For example, a non-permission action leaves permissionGranted false, so its button
        // always shows there.
        action?.let {
            if (isOnAndroid() && !permissionGranted) {
                TutorialActionButton(it)
            }
        }
    }
}

/**
 * Passes a Success state straight to the root and skips the view model, so the preview needs no
 * dependency injection or loading.
 */
@Preview(showBackground = true)
@Composable
private fun TutorialDetailScreenPreview() {
    XTheme {
        TutorialDetailScreenRoot(
            uiModel = TutorialDetailUiModel(
                detailState = UiState.Success(
                    TutorialDetailDto(
                        id = 1,
                        title = "Grant camera permission",
                        bodyHtml = "<h2>Guide</h2><p>Camera might be needed.</p>",
                        action = TutorialActionDto(
                            label = "Grant permissions",
                            type = "app_permission",
                            value = "CAMERA",
                        ),
                    ),
                ),
            ),
            onBackClick = {},
            onRetry = {},
        )
    }
}
