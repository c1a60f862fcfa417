/*
 * RemoteCard draws a remote-control image scaled to the largest size that fits its container at a
 * fixed aspect ratio, then lays a clickable logo, four command buttons and a device display over
 * it. BoxWithConstraints supplies the available space, and the fit step picks either a width-bound
 * or a height-bound image size. Every overlay multiplies that size by its RemoteLayout centre and
 * size values to get its offset and size, so the overlays stay on the same spots of the artwork as
 * the card resizes. PlacedRemoteButton does that conversion for each button, and optional showcase
 * modifiers are attached per button.
 */
package com.norreza.app.home.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.norreza.app.designsystem.XTheme
import com.norreza.app.home.generated.resources.Res
import com.norreza.app.home.generated.resources.command_movement_alert
import com.norreza.app.home.generated.resources.lock
import com.norreza.app.home.generated.resources.lock_open
import com.norreza.app.home.generated.resources.logo_no_antenna
import com.norreza.app.home.generated.resources.mic
import com.norreza.app.home.generated.resources.movement_alert
import com.norreza.app.home.generated.resources.nav_map
import com.norreza.app.home.generated.resources.remote
import com.norreza.app.home.generated.resources.remote_button_label_arm
import com.norreza.app.home.generated.resources.remote_button_label_mic
import com.norreza.app.home.generated.resources.remote_logo_content_description
import com.norreza.app.home.generated.resources.roadmap
import com.norreza.app.home.presentation.ui.showcase.HomeRemoteShowcaseTarget

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun RemoteCard(
  deviceName: String,
  isOnline: Boolean,
  isMicActive: Boolean,
  isArmActive: Boolean,
  isMovementAlertActive: Boolean,
  onMicClick: () -> Unit,
  onArmClick: () -> Unit,
  onMovementAlertClick: () -> Unit,
  onMapClick: () -> Unit,
  onDeviceClick: () -> Unit,
  onLogoClick: () -> Unit,
  modifier: Modifier = Modifier,
  showcaseBoundsModifiers: Map<HomeRemoteShowcaseTarget, Modifier> = emptyMap(),
) {
  // Used only to shrink the space the image may fill, reserving this much on each side; no padding
  // modifier is applied.
  val cardPadding = 12.dp
  // Width divided by height of the remote artwork, so the image is roughly 1.88 times taller than
  // wide.
  val imageAspectRatio = 0.53172475f

  BoxWithConstraints(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    val maxW = maxWidth - (cardPadding * 2)
    val maxH = maxHeight - (cardPadding * 2)

    // Height the image would need if it took the full available width; for maxW 300 this is about
    // 564.2.
    val byW = maxW.value / imageAspectRatio
    val finalImageW: Dp
    val finalImageH: Dp
    // With 324x624 available, maxW is 300 and maxH is 600, so 564.2 fits and the image is
    // 300x564.2; with only 524 of height, maxH is 500 and the image becomes about 265.9x500.
    if (byW <= maxH.value) {
      finalImageW = maxW
      finalImageH = byW.dp
    } else {
      finalImageH = maxH
      finalImageW = (maxH.value * imageAspectRatio).dp
    }

    // TopStart alignment makes every overlay offset below count from the image's top-left corner.
    Box(modifier = Modifier.size(finalImageW, finalImageH), contentAlignment = Alignment.TopStart) {
      // FillBounds does not distort the artwork because the box already has the artwork's aspect
      // ratio.
      Image(
        painter = painterResource(Res.drawable.remote),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
      )

      // The logo is square and scales with image width only; subtracting half its size in the
      // offset puts its centre on the placement point.
      val logoSize = RemoteLayout.LOGO.sizeFraction * finalImageW
      val logoDescription = stringResource(Res.string.remote_logo_content_description)
      // Passing indication = null makes the logo clickable without a visible press effect.
      Image(
        painter = painterResource(Res.drawable.logo_no_antenna),
        contentDescription = logoDescription,
        modifier =
          Modifier.align(Alignment.TopStart)
            .offset(
              x = (RemoteLayout.LOGO.centerX * finalImageW) - (logoSize / 2),
              y = (RemoteLayout.LOGO.centerY * finalImageH) - (logoSize / 2),
            )
            .size(logoSize)
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = onLogoClick,
            ),
      )

      // A target missing from showcaseBoundsModifiers falls back to a plain Modifier, so the
      // default empty map adds nothing.
      PlacedRemoteButton(
        placement = RemoteLayout.MIC,
        imageW = finalImageW,
        imageH = finalImageH,
        iconRes = Res.drawable.mic,
        label = stringResource(Res.string.remote_button_label_mic),
        active = isMicActive,
        onClick = onMicClick,
        boundsModifier = showcaseBoundsModifiers[HomeRemoteShowcaseTarget.Mic] ?: Modifier,
      )
      // The arm icon shows a closed lock while armed and an open lock otherwise.
      PlacedRemoteButton(
        placement = RemoteLayout.ARM,
        imageW = finalImageW,
        imageH = finalImageH,
        iconRes = if (isArmActive) Res.drawable.lock else Res.drawable.lock_open,
        label = stringResource(Res.string.remote_button_label_arm),
        active = isArmActive,
        onClick = onArmClick,
        boundsModifier = showcaseBoundsModifiers[HomeRemoteShowcaseTarget.Arm] ?: Modifier,
      )
      PlacedRemoteButton(
        placement = RemoteLayout.MOVEMENT_ALERT,
        imageW = finalImageW,
        imageH = finalImageH,
        iconRes = Res.drawable.movement_alert,
        label = stringResource(Res.string.command_movement_alert),
        active = isMovementAlertActive,
        onClick = onMovementAlertClick,
        boundsModifier = showcaseBoundsModifiers[HomeRemoteShowcaseTarget.MovementAlert] ?: Modifier,
      )
      // The map button is always shown as inactive.
      PlacedRemoteButton(
        placement = RemoteLayout.MAP,
        imageW = finalImageW,
        imageH = finalImageH,
        iconRes = Res.drawable.roadmap,
        label = stringResource(Res.string.nav_map),
        active = false,
        onClick = onMapClick,
        boundsModifier = showcaseBoundsModifiers[HomeRemoteShowcaseTarget.Map] ?: Modifier,
      )

      // The display width comes from its placement, but its height is a fixed quarter of the image
      // width, not the height.
      val displayWidthScale = RemoteLayout.DISPLAY.sizeFraction
      val displayHeightScale = 0.25f

      val displayW = finalImageW * displayWidthScale
      val displayH = finalImageW * displayHeightScale

      // The 12dp top padding comes before the offset, so the display ends up 12dp below its
      // computed centre. The display height is also passed on as the icon size.
      RemoteDisplayArea(
        deviceName = deviceName,
        isOnline = isOnline,
        onDeviceClick = onDeviceClick,
        modifier =
          Modifier.align(Alignment.TopStart)
            .padding(top = 12.dp)
            .offset(
              x = (finalImageW * RemoteLayout.DISPLAY.centerX) - (displayW / 2),
              y = (finalImageH * RemoteLayout.DISPLAY.centerY) - (displayH / 2),
            )
            .width(displayW),
        iconSize = displayH,
      )
    }
  }
}

/**
 * Declared on BoxScope so it can call align inside RemoteCard's image box.
 */
@Composable
private fun BoxScope.PlacedRemoteButton(
  placement: RemoteLayout.Placement,
  imageW: Dp,
  imageH: Dp,
  iconRes: DrawableResource,
  label: String,
  active: Boolean,
  onClick: () -> Unit,
  boundsModifier: Modifier = Modifier,
) {
  // For sizeFraction 0.2 and imageW 300, the button is 60, the icon 28.8 and the maximum width 81.
  // The x offset centres that 81-wide span on the placement point, and the y offset centres the
  // 60-high button.
  val btnSize = placement.sizeFraction * imageW
  val iconSize = btnSize * 0.48f
  val wMax = btnSize * 1.35f
  RemoteButton(
    iconRes = iconRes,
    label = label,
    active = active,
    onClick = onClick,
    modifier =
      Modifier.align(Alignment.TopStart)
        .offset(
          x = (placement.centerX * imageW) - (wMax / 2),
          y = (placement.centerY * imageH) - (btnSize / 2),
        )
        .widthIn(min = btnSize, max = wMax)
        .then(boundsModifier),
    buttonSize = btnSize,
    iconSize = iconSize,
  )
}

/**
 * Renders the card inside XTheme for the IDE preview.
 */
@Preview
@Composable
private fun RemoteCardPreview() {
  XTheme(content = remoteCardLambda)
}
