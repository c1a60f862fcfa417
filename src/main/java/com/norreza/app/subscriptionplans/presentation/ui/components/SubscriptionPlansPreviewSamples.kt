/*
 * Three fixed SubscriptionPlan instances for previews, kept internal to the module. Their
 * finalPrice values match price less the discount percentage: 900000 less 20% is 720000, and
 * 1600000 less 30% is 1120000. Plan 1 has no discount.
 */
package com.norreza.app.subscriptionplans.presentation.ui.components

import com.norreza.app.subscriptionplans.data.model.SubscriptionPlan

// Sample plans for the previews, as in the plans list's sample data.
internal val previewPlan1 = SubscriptionPlan(
    id = 1,
    label = "۶ ماه",
    durationDays = 180,
    price = 500000L,
    discount = 0,
    finalPrice = 500000L,
    features = listOf("ردیابی لحظه\u200cای", "گزارش مسیر")
)

/**
 * This is the only sample with isRecommended = true.
 */
internal val previewPlan2 = SubscriptionPlan(
    id = 2,
    label = "۱ سال",
    durationDays = 365,
    price = 900000L,
    discount = 20,
    finalPrice = 720000L,
    features = listOf("ردیابی لحظه\u200cای", "گزارش مسیر", "هشدار سرعت", "پشتیبانی ۲۴/۷"),
    isRecommended = true
)

internal val previewPlan3 = SubscriptionPlan(
    id = 3,
    label = "۲ سال",
    durationDays = 730,
    price = 1600000L,
    discount = 30,
    finalPrice = 1120000L,
    features = listOf("ردیابی لحظه\u200cای", "گزارش مسیر", "هشدار سرعت")
)
