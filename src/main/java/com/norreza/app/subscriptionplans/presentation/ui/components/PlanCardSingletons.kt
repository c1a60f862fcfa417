/*
 * Holds fixed composable lambdas as vals, so each read returns the same instance. Two are RowScope
 * contents that show the plan select button's text. Three build a hard-coded SubscriptionPlan and
 * hand it to PlanCard with an empty onSelect. Together the three plans cover durations of 180, 365
 * and 730 days and discounts of 0, 20 and 30.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.norreza.app.designsystem.XText
import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan
import com.norreza.app.subscriptionplans.generated.resources.Res
import com.norreza.app.subscriptionplans.generated.resources.plan_select_button
import org.jetbrains.compose.resources.stringResource

@Suppress("FunctionName")
internal object PlanCardSingletons {
  /**
   * Bold version of the select-button text. It differs from the next lambda only by its fontWeight
   * argument.
   */
  internal val lambda_672931379: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.plan_select_button),
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * Same string resource as above, left at XText's default weight.
   */
  internal val lambda_675447390: @Composable RowScope.() -> Unit = @Composable {
    XText(
      text = stringResource(Res.string.plan_select_button)
    )
  }

  internal val lambda_711710736: @Composable () -> Unit = @Composable {
    // With discount 0, finalPrice equals price. onSelect is a no-op, so
    // selecting does nothing here.
    val plan = SubscriptionPlan(
      id = 1,
      label = "6 ماه",
      durationDays = 180,
      finalPrice = 500_000L,
      discount = 0,
      price = 500_000L,
      features = listOf("ردیابی لحظه\u200cای", "گزارش مسیر"),
      isRecommended = false
    )
    PlanCard(
      plan = plan,
      onSelect = {}
    )
  }

  /**
   * Sample data keeps finalPrice equal to price less discount: 900,000 less 20%
   * is 720,000. Only this sample sets isRecommended.
   */
  internal val lambda_1292960766: @Composable () -> Unit = @Composable {
    // With four entries, this features list is the longest of the three samples.
    val plan = SubscriptionPlan(
      id = 2,
      label = "1 سال",
      durationDays = 365,
      finalPrice = 720_000L,
      discount = 20,
      price = 900_000L,
      features = listOf(
        "ردیابی لحظه\u200cای",
        "گزارش مسیر",
        "هشدار سرعت",
        "پشتیبانی 24/7"
      ),
      isRecommended = true
    )
    PlanCard(
      plan = plan,
      onSelect = {}
    )
  }

  /**
   * Two-year sample: 30% of 1,600,000 is 480,000, which leaves the 1,120,000 finalPrice.
   */
  internal val lambda_124149587: @Composable () -> Unit = @Composable {
    val plan = SubscriptionPlan(
      id = 3,
      label = "2 سال",
      durationDays = 730,
      finalPrice = 1_120_000L,
      discount = 30,
      price = 1_600_000L,
      features = listOf(
        "ردیابی لحظه\u200cای",
        "گزارش مسیر",
        "هشدار سرعت"
      ),
      isRecommended = false
    )
    PlanCard(
      plan = plan,
      onSelect = {}
    )
  }
}
