package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Requests
@Serializable
data class CaptureRequest(
    @SerialName("reference") val reference: String,
    @SerialName("paymentId") val paymentId: String,
    @SerialName("orderId") val orderId: String,
)
