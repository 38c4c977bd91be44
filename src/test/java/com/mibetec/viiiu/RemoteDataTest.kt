/*
 * Runs GetRemoteData over real repository calls to the server and collects every Resource it
 * emits. The tests check four outcomes: success data, a login redirect on code 1001, an error
 * toast on another code, and HTTP and connection failures as Error messages.
 */
package com.mibetec.viiiu

import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.request_bean.SendSmsBean
import com.mibetec.viiiu.data.request_bean.SubmitCommentBean
import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.splash.GuideActivity
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** GetRemoteData's outcomes, through the app's Retrofit client against the stub server. */
class RemoteDataTest : AppTest() {

    /**
     * Blocks until the flow completes and returns all emissions in order. The lambda chooses which
     * repository call to make.
     */
    private fun <T> call(response: Response<ViiiuResponse<T>>): List<Resource<ViiiuResponse<T>>> = runBlocking {
        GetRemoteData(AppModel.provideRepository(AppModel.providerApi())).invoke(response).toList()
    }

    @Test
    fun successCarriesTheServersData() {
        val results = call { it.getPortals("110100") }
        // The first emission is Loading, the second carries the response.
        assertTrue(results[0] is Resource.Loading)
        val success = results[1] as Resource.Success
        assertEquals("0000", success.data!!.resCode)
        assertTrue(success.data!!.data!!.portals!!.isNotEmpty())
    }

    @Test
    fun aCommentListCarriesTheSubmittedComments() {
        loginAs("13800000005")
        runBlocking {
            // The comment is submitted straight through the repository, so the list call that
            // follows can return it.
            AppModel.provideRepository(AppModel.providerApi())
                .submitComment(SubmitCommentBean("好球", "", "", "m002", "0", "", "", "", ""))
        }
        val success = call { it.getCommentList("m002", 0, "10") }.last() as Resource.Success
        assertEquals(listOf("好球"), success.data!!.data!!.map { it.content })
    }

    @Test
    fun needingLoginOpensTheLoginScreen() {
        val top = launch<GuideActivity>().get()
        // The 1001 response is an Error that still carries the response. The activity on top, here
        // the guide, starts LoginActivity.
        val error = call { it.getMessageCount() }.last() as Resource.Error
        assertEquals("1001", error.data!!.resCode)
        assertEquals(LoginActivity::class.java.name, shadowOf(top).nextStartedActivity.component?.className)
    }

    @Test
    fun anotherCodeIsAnErrorWithAToast() {
        val error = call { it.sendSMS(SendSmsBean("", "123")) }.last() as Resource.Error
        assertEquals("2003", error.data!!.resCode)
        // The error result comes back before the toast appears, so the test waits for it.
        waitFor("the toast") { lastToast() == "数据错误" }
    }

    @Test
    fun httpErrorsAndAnUnreachableServerAreErrors() {
        // A path the server lacks gives an Error mentioning 404. Once the server is stopped, the
        // fixed unreachable message is returned instead.
        System.setProperty("viiiu.server", server.url() + "missing/")
        assertTrue((call { it.getPortals("110100") }.last() as Resource.Error).message!!.contains("404"))
        server.stop()
        System.setProperty("viiiu.server", server.url())
        assertEquals("Couldn't reach server. Check your internet connection.",
            (call { it.getPortals("110100") }.last() as Resource.Error).message)
    }
}
