/*
 * Draws one subscription plan as a selectable card, with every visual choice driven by the plan's
 * own fields. When isRecommended is set, the card gets several treatments together: a 12dp top
 * offset, a tinted container, a thicker primary border, filled feature items, a filled button and
 * a chip over the top edge. A positive discount adds a DiscountBadge and a struck-through original
 * price beside the final price. Both button styles call the same onSelect callback, and three
 * previews show the standard, recommended and discounted states.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XCard
import com.norreza.app.designsystem.XOutlinedButton
import com.norreza.app.designsystem.XText
import com.norreza.app.designsystem.XTheme
import com.norreza.app.designsystem.numberFont
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.plan_toman_suffix
import com.norreza.app.subscriptionplans.presentation.ui.formatWithCommas

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The card shows prices but never computes them. price, finalPrice and discount are displayed as
 * given, and discount only decides what is shown. A plan with discount above zero but equal price
 * and finalPrice would still show a strike-through and a badge.
 */
@Composable
fun PlanCard(plan: SubscriptionPlan, onSelect: () -> Unit) {
    // Only the card's shape uses this radius; both buttons set their own 12dp corners.
    val cornerRadius = 16.dp
    val cardShape = RoundedCornerShape(cornerRadius)

    // The Box stacks its children, so the optional RecommendedChip added after the card is drawn
    // on top of it.
    Box {
        // The 12dp top padding applies only to recommended plans. It moves the card down inside
        // the Box, so the chip aligned to the Box's top centre sits over the card's upper edge
        // rather than over its contents.
        XCard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = if (plan.isRecommended) 12.dp else 0.dp),
            shape = cardShape,
            colors =
                CardDefaults.cardColors(
                    containerColor = if (plan.isRecommended) {
                        // Recommended plans use the higher surface container colour so they stand
                        // out from the plain surface of the other cards.
                        MaterialTheme.colorScheme.surfaceContainerHigh
                    } else {
                        MaterialTheme.colorScheme.surface
                    },
                ),
            border =
                BorderStroke(
                    width = if (plan.isRecommended) 2.dp else 1.dp,
                    color = if (plan.isRecommended) {
                        // The border is 2dp in primary for recommended plans, against 1dp in
                        // outlineVariant otherwise.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
                ),
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                // SpaceBetween keeps the label column at the start and the price column at the
                // end, however wide each is.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        XText(
                            text = plan.label,
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontFamily = numberFont,
                        )
                        // discount is an integer passed straight to DiscountBadge. Zero or any
                        // negative value hides the badge.
                        if (plan.discount > 0) {
                            DiscountBadge(percentage = plan.discount)
                        }
                    }

                    Column(
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // This uses the same test as the badge, so the badge and the
                        // struck-through price always appear together. The struck price is
                        // plan.price at half alpha.
                        if (plan.discount > 0) {
                            XText(
                                text = plan.price.formatWithCommas(),
                                style = MaterialTheme.typography.labelLarge,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                                textDecoration = TextDecoration.LineThrough,
                                fontFamily = numberFont,
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.Bottom,
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            // finalPrice is shown in every case. With no discount, as in the
                            // standard preview where both are 150000, it is the only price on the
                            // card.
                            val formattedPrice = plan.finalPrice.formatWithCommas()
                            XText(
                                text = formattedPrice,
                                style = MaterialTheme.typography.titleLarge,
                                color = MaterialTheme.colorScheme.primary,
                                fontFamily = numberFont,
                                fontWeight = FontWeight.Bold,
                            )
                            // The plan_toman_suffix resource is set in a smaller, muted style
                            // beside the bold final price.
                            XText(
                                text = stringResource(Res.string.plan_toman_suffix),
                                style = MaterialTheme.typography.labelLarge,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }

                Spacer(Modifier.height(12.dp))

                // The 24dp bottom padding separates the features from the button. It still applies
                // when the features list is empty, in which case nothing else is drawn here.
                Column(
                    modifier = Modifier.padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each feature's filled flag follows isRecommended, so all items on one card
                    // share the same style.
                    plan.features.forEach { feature ->
                        FeatureItem(text = feature, filled = plan.isRecommended)
                    }
                }

                // Both branches pass the same onSelect and full-width 12dp shape; only the filled
                // versus outlined styling and the PlanCardSingletons content differ.
                if (plan.isRecommended) {
                    XButton(
                        onClick = onSelect,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary,
                            ),
                        content = PlanCardSingletons.lambda_672931379,
                    )
                } else {
                    XOutlinedButton(
                        onClick = onSelect,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors =
                            ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.colorScheme.primary,
                            ),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                        content = PlanCardSingletons.lambda_675447390,
                    )
                }
            }
        }

        // The chip is declared after the card, so it is drawn over the card's border.
        if (plan.isRecommended) {
            RecommendedChip(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Standard state: discount 0 and not recommended, which gives a single price, an outlined button,
 * no chip and no top offset.
 */
@Preview
@Composable
private fun PlanCardStandardPreview() {
    XTheme {
        PlanCard(
            plan =
                SubscriptionPlan(
                    price = 150000,
                    finalPrice = 150000,
                    durationDays = 90,
                    label = "۳ ماهه",
                    id = 1,
                    discount = 0,
                    isRecommended = false,
                    features = listOf("پرداخت در سه قسط", "مشاهده‌ی گزارش پرداخت‌ها"),
                ),
            onSelect = {},
        )
    }
}

/**
 * Recommended state: the chip, tinted container, 2dp primary border, filled features and filled
 * button all appear together. discount 0 keeps the pricing to one line.
 */
@Preview
@Composable
private fun PlanCardRecommendedPreview() {
    XTheme {
        PlanCard(
            plan =
                SubscriptionPlan(
                    price = 20000,
                    finalPrice = 20000,
                    durationDays = 180,
                    label = "۳ ماهه ",
                    id = 2,
                    discount = 0,
                    isRecommended = true,
                    features =
                        listOf(
                            "ذخیره سنجش فشارخون و قشند خون در کلاد",
                            "پرداخت هزینه به صورت انحصاری و باکیفیت",
                            "هوشمندسازی هشدار داخل گوشی (حضوری و با صوت)",
                            "دسترسی به تحلیل هوشمند فشارخون و قند خون",
                            "مشاهده‌ی گزارش پرداخت‌ها ",
                        ),
                ),
            onSelect = {},
        )
    }
}

/**
 * Discounted state: discount 10 on a price of 600000 gives 600000 − 60000 = 540000, which matches
 * finalPrice here. The card still reads finalPrice directly and does not derive it, so it shows
 * the badge, the struck 600000 and the bold 540000.
 */
@Preview
@Composable
private fun PlanCardDiscountedPreview() {
    XTheme {
        PlanCard(
            plan =
                SubscriptionPlan(
                    price = 600000,
                    finalPrice = 540000,
                    durationDays = 360,
                    label = "۱ساله",
                    discount = 10,
                    id = 3,
                    isRecommended = false,
                    features = listOf("پرداخت در ۶ قسط"),
                ),
            onSelect = {},
        )
    }
}
