/*
 * Wraps Material 3 Text and works out the colour before the call, so the LocalContentAlpha
 * fallback applies. Every other argument is forwarded exactly as given, and the style fields still
 * resolve inside Text.
 */
package com.norreza.app.designsystem

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.norreza.app.designsystem.util.LocalContentAlpha

/**
 * Material 3 [Text]; without a colour it takes the content colour at [LocalContentAlpha].
 */
@Composable
fun XText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Colour precedence is: an explicit color, else the style's colour, else the content colour
    // with its alpha replaced (not multiplied) by LocalContentAlpha. For example, with color and
    // style.color both Unspecified, an opaque black content colour and an alpha of 0.6, the text
    // is drawn black at 0.6.
    val textColor = color.takeOrElse {
        style.color.takeOrElse { LocalContentColor.current.copy(alpha = LocalContentAlpha.current) }
    }
    // fontSize, fontWeight, fontFamily, textDecoration and textAlign override the matching fields
    // of style inside Text. Leaving one at null or Unspecified keeps the style's own value.
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
