/*
 * Fetches the category list and the skill catalog from BrariZoApi. Each call is wrapped by
 * safeApi, so callers get an ApiResult.
 */
package com.brarizo.core.data

import com.brarizo.core.model.CategoriesResponse
import com.brarizo.core.model.SkillCatalogResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class CategoryRepository(private val api: BrariZoApi) {
    suspend fun all(): ApiResult<CategoriesResponse> = safeApi { api.categories() }

    /**
     * Holds no shared state with all(), so the two calls can run in any order.
     */
    suspend fun skillCatalog(): ApiResult<SkillCatalogResponse> = safeApi { api.skillCatalog() }
}
