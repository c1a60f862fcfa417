package com.norreza.app.subscriptionplans.data.remote

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Resource for /subscription-plans.
 */
@Serializable
@Resource("/subscription-plans")
internal class PlansResource
