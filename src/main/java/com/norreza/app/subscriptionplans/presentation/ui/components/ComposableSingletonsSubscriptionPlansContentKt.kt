package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.subscription_plans_subtitle
import org.jetbrains.compose.resources.stringResource

/**
 * Composable Singletons SubscriptionPlansContent
 */
internal object ComposableSingletonsSubscriptionPlansContentKt {
    /**
 * Subtitle item shown at the top of the plans list
 */
    val itemSubtitleLambda: @Composable LazyItemScope.() -> Unit = {
        XText(
                text = stringResource(Res.string.subscription_plans_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
    }
    /**
     * Four sample plans ordered by duration: 180, 365, 730 and 1095 days. In each, finalPrice
     * equals price reduced by the discount percent. For example, 900000 at 20 gives 900000 × 80 /
     * 100 = 720000, 1600000 at 30 gives 1120000, and 2100000 at 40 gives 1260000. With discount 0,
     * both prices stay at 500000. Keep these figures in step if a price or discount changes. Only
     * plan 2 sets isRecommended. The array is passed on as a list, and both callbacks are no-ops.
     */
    val subscriptionPlansLambda: @Composable () -> Unit = {
        val plans = arrayOf(
            SubscriptionPlan(
                id = 1,
                label = "۶ ماه",
                durationDays = 180,
                price = 500000L,
                discount = 0,
                finalPrice = 500000L,
                features = listOf("ردیابی لحظه\u200cای", "گزارش مسیر")
            ),
            SubscriptionPlan(
                id = 2,
                label = "۱ سال",
                durationDays = 365,
                price = 900000L,
                discount = 20,
                finalPrice = 720000L,
                features = listOf(
                    "ردیابی لحظه\u200cای",
                    "گزارش مسیر",
                    "هشدار سرعت",
                    "پشتیبانی ۲۴/۷"
                ),
                isRecommended = true
            ),
            SubscriptionPlan(
                id = 3,
                label = "۲ سال",
                durationDays = 730,
                price = 1600000L,
                discount = 30,
                finalPrice = 1120000L,
                features = listOf(
                    "ردیابی لحظه\u200cای",
                    "گزارش مسیر",
                    "هشدار سرعت"
                )
            ),
            SubscriptionPlan(
                id = 4,
                label = "۳ سال",
                durationDays = 1095,
                price = 2100000L,
                discount = 40,
                finalPrice = 1260000L,
                features = listOf(
                    "ردیابی لحظه\u200cای",
                    "گزارش مسیر",
                    "هشدار سرعت",
                    "پشتیبانی ۲۴/۷"
                )
            )
        )
        SubscriptionPlansContent(
                plans = plans.toList(),
                onBackClick = {},
                onPlanSelected = {}
            )

    }
}
