package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.User
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

/** Sign-in, register and forgot password through submitLogin, as the sign-in screen calls it. */
class LoginTest {
    private val server = StubFixture
    private val mode = mutableStateOf("login")
    private val email = mutableStateOf("")
    private val password = mutableStateOf("")
    private val fullName = mutableStateOf("")
    private val role = mutableStateOf("client")
    private val notice = mutableStateOf<String?>(null)
    private val error = mutableStateOf<String?>(null)
    private val totp = mutableStateOf("")
    private val busy = mutableStateOf(true)
    private var loggedIn: User? = null

    private fun submit() = runBlocking {
        submitLogin(mode, email, password, fullName, role, notice, error, totp, busy) { loggedIn = it }
    }

    @Test
    fun `sign in hands the user over and appRootMe then knows them`() {
        assertNull(StubFixture.meBeforeSignIn.user)
        email.value = " ${StubFixture.FREELANCER} "
        password.value = StubFixture.FREELANCER_PASSWORD
        submit()
        assertEquals("freelancer", loggedIn?.role)
        assertNull(error.value)
        assertEquals(StubFixture.FREELANCER, runBlocking { appRootMe() }.user?.email)
    }

    @Test
    fun `a wrong password sets the server's error and clears busy`() {
        email.value = StubFixture.CLIENT
        password.value = "wrong"
        submit()
        assertNull(loggedIn)
        assertEquals("Invalid email or password", error.value)
        assertFalse(busy.value)
    }

    @Test
    fun `register returns to sign in with a notice, then the new account signs in`() {
        mode.value = "register"
        email.value = "new.person@brarizo.test"
        password.value = "secret99"
        fullName.value = "New Person"
        role.value = "freelancer"
        submit()
        assertEquals("login", mode.value)
        assertNotNull(notice.value)
        submit()
        assertEquals("New Person", loggedIn?.fullName)
        // The same e-mail can't be registered twice.
        mode.value = "register"
        submit()
        assertEquals("An account with this email already exists", error.value)
    }

    @Test
    fun `forgot password answers with a notice`() {
        mode.value = "forgot"
        email.value = StubFixture.CLIENT
        submit()
        assertEquals("If that account exists, a reset link was emailed.", notice.value)
        assertEquals("login", mode.value)
    }
}
