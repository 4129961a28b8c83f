/*
 * Wraps a certificate list; a missing certificates key decodes as an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillCertificatesResponse(
    val certificates: List<SkillCertificate> = emptyList(),
)
