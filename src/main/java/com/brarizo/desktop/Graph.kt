/*
 * The app's one API client and its repositories. The server's base URL is the system property
 * brarizo.api (default http://localhost:8080/); the session cookie lives in the client's cookie jar,
 * so the whole app acts as one signed-in user at a time.
 */
package com.brarizo.desktop

import com.brarizo.core.data.AssessmentRepository
import com.brarizo.core.data.CallRepository
import com.brarizo.core.data.CategoryRepository
import com.brarizo.core.data.CertificateRepository
import com.brarizo.core.data.ContestRepository
import com.brarizo.core.data.GigRepository
import com.brarizo.core.data.MessageRepository
import com.brarizo.core.data.ProjectRepository
import com.brarizo.core.data.TeamRepository
import com.brarizo.core.data.WorkDiaryRepository
import com.brarizo.core.net.BrariZoApi
import java.net.CookieManager
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.java.net.cookiejar.JavaNetCookieJar
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.create

object Graph {
    val api: BrariZoApi = Retrofit.Builder()
        .baseUrl(System.getProperty("brarizo.api", "http://localhost:8080/"))
        .client(OkHttpClient.Builder().cookieJar(JavaNetCookieJar(CookieManager())).build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create()

    val assessments = AssessmentRepository(api)
    val certificates = CertificateRepository(api)
    val categories = CategoryRepository(api)
    val calls = CallRepository(api)
    val contests = ContestRepository(api)
    val gigs = GigRepository(api)
    val teams = TeamRepository(api)
    val workDiary = WorkDiaryRepository(api)
    val projects = ProjectRepository(api)
    val messages = MessageRepository(api)
}
