package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A GST invoice. Amounts are in paise; the GST rate is in basis points and
 * defaults to 1800 (18%).
 */
@Serializable
data class Invoice(
    val id: String,
    @SerialName("invoice_number") val invoiceNumber: String = "",
    val kind: String = "",
    val description: String = "",
    @SerialName("total_paise") val totalPaise: Long = 0,
    @SerialName("gst_bps") val gstBps: Int = 1800,
    @SerialName("gst_paise") val gstPaise: Long = 0,
    @SerialName("billed_gstin") val billedGstin: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
