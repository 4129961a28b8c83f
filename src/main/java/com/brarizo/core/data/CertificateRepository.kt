/*
 * Fetches the result of api.myCertificates, wrapped by safeApi as an ApiResult; the repository
 * keeps nothing between calls.
 */
package com.brarizo.core.data

import com.brarizo.core.model.SkillCertificatesResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class CertificateRepository(private val api: BrariZoApi) {
    suspend fun mine(): ApiResult<SkillCertificatesResponse> = safeApi { api.myCertificates() }
}
