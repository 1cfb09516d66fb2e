/*
 * Runs EvsClient end to end against one in-process EvsServiceStandIn reached over HTTP on
 * 127.0.0.1. A few tests use FixedEngine instead, which returns a canned status and body. The
 * service sits in the companion object, so every test shares it and environments made by one test
 * remain for the others; that is why listing checks use containsAll. Each test opens a fresh
 * client through evs, which closes it when the block ends.
 */
package aws.sdk.kotlin.services.evs

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.evs.model.*
import aws.smithy.kotlin.runtime.auth.awssigning.Credentials
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.HttpRequest
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import evs.standin.EvsServiceStandIn
import exampleCreateRequest
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class EvsClientTest {
    companion object {
        private val service = EvsServiceStandIn()
        /**
         * Port 0 lets the system pick a free port. start returns the port actually bound, which
         * client puts into endpointUrl.
         */
        private val port = service.start()

        @JvmStatic
        @AfterAll
        fun stop() = service.close()
    }

    private fun client(more: EvsClient.Config.Builder.() -> Unit = {}) = EvsClient {
        // EvsServiceStandIn takes the region from the SigV4 credential scope, so this value is the
        // one that appears in ARNs.
        region = "us-east-1"
        endpointUrl = "http://127.0.0.1:$port"
        credentialsProvider = StaticCredentialsProvider(Credentials("AKID", "SECRET"))
        more()
    }

    private fun <T> evs(more: EvsClient.Config.Builder.() -> Unit = {}, block: suspend EvsClient.() -> T): T =
        runBlocking { client(more).use { it.block() } }

    private suspend fun EvsClient.newEnv(name: String = "test-env") = createEnvironment(exampleCreateRequest(name)).environment!!

    /** An engine that answers every request with the given status and body. */
    private class FixedEngine(val status: Int, val body: String) : HttpClientEngine {
        /**
         * The request is ignored and a new body is built on every call, so each request gets the
         * same status and body with no headers.
         */
        override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest) =
            HttpCall(request, HttpResponse(HttpStatusCode(status), Headers(), HttpBody.fromBytes(body.toByteArray())))
        override fun close() {}
    }

    @Test
    fun createEnvironment(): Unit = evs {
        val env = newEnv("created")
        assertTrue(env.environmentId!!.matches(Regex("env-[a-z0-9]{10}")))
        assertEquals("arn:aws:evs:us-east-1:123456789012:environment/${env.environmentId}", env.environmentArn)
        assertEquals(EnvironmentState.Created, env.environmentState)
        // EvsServiceStandIn lists four checks ending with HOST_COUNT and one credential per each
        // of its nine hostnames.
        assertEquals(CheckType.HostCount, env.checks!!.last().type)
        assertEquals(4, env.checks!!.size)
        assertEquals(9, env.credentials!!.size)
        assertNotNull(env.createdAt)
    }

    @Test
    fun getEnvironment(): Unit = evs {
        val id = newEnv("got").environmentId
        val env = getEnvironment(GetEnvironmentRequest { environmentId = id }).environment!!
        assertEquals("got", env.environmentName)
        // These are the values exampleCreateRequest puts into the request, copied back unchanged
        // by the service.
        assertEquals(VcfVersion.Vcf521, env.vcfVersion)
        assertEquals("vc", env.vcfHostnames!!.vCenter)
        assertEquals(listOf("rsp-1", "rsp-2"), env.connectivityInfo!!.privateRouteServerPeerings)
        assertEquals("VSAN-KEY", env.licenseInfo!!.single().vsanKey)
    }

    @Test
    fun deleteEnvironment(): Unit = evs {
        val id = newEnv().environmentId
        // The service answers DELETED while dropping the environment, so the next get fails with
        // ResourceNotFoundException.
        assertEquals(EnvironmentState.Deleted, deleteEnvironment(DeleteEnvironmentRequest { environmentId = id }).environment!!.environmentState)
        val e = assertFailsWith<ResourceNotFoundException> { getEnvironment(GetEnvironmentRequest { environmentId = id }) }
        assertEquals(id, e.resourceId)
        assertEquals("ResourceNotFoundException", e.sdkErrorMetadata.errorCode)
    }

    @Test
    fun listEnvironmentsPagesThroughTheStateFilter(): Unit = evs {
        val ids = listOf(newEnv("a").environmentId, newEnv("b").environmentId)
        val seen = mutableListOf<String?>()
        var token: String? = null
        do {
            // With maxResults = 1, each page holds one summary and nextToken is the next offset
            // ("1", "2", …). The last page has no token.
            val page = listEnvironments(ListEnvironmentsRequest { maxResults = 1; nextToken = token; state = listOf(EnvironmentState.Created) })
            assertEquals(1, page.environmentSummaries!!.size)
            seen += page.environmentSummaries!!.map { it.environmentId }
            token = page.nextToken
        } while (token != null)
        assertTrue(seen.containsAll(ids))
        // Deleted environments are removed rather than kept as DELETED, so this filter finds none.
        assertTrue(listEnvironments(ListEnvironmentsRequest { state = listOf(EnvironmentState.Deleted) }).environmentSummaries!!.isEmpty())
    }

    @Test
    fun createEnvironmentHost(): Unit = evs {
        val id = newEnv().environmentId
        // A host name already present in the environment would be rejected with
        // ValidationException.
        val r = createEnvironmentHost(CreateEnvironmentHostRequest {
            environmentId = id
            host = HostInfoForCreate { hostName = "esx5"; keyName = "key"; instanceType = InstanceType.I4IMetal }
        })
        assertEquals("esx5", r.host!!.hostName)
        assertEquals(InstanceType.I4IMetal, r.host!!.instanceType)
        assertEquals(id, r.environmentSummary!!.environmentId)
    }

    @Test
    fun deleteEnvironmentHost(): Unit = evs {
        val id = newEnv().environmentId
        val r = deleteEnvironmentHost(DeleteEnvironmentHostRequest { environmentId = id; hostName = "esx1" })
        assertEquals(HostState.Deleted, r.host!!.hostState)
        // The four created hosts minus esx1 leave three. The deleted host is returned but is no
        // longer listed.
        assertEquals(3, listEnvironmentHosts(ListEnvironmentHostsRequest { environmentId = id }).environmentHosts!!.size)
    }

    @Test
    fun listEnvironmentHostsPages(): Unit = evs {
        val id = newEnv().environmentId
        // Four hosts with maxResults = 3 give esx1 to esx3 and nextToken "3". The second call
        // returns esx4 and no token.
        val first = listEnvironmentHosts(ListEnvironmentHostsRequest { environmentId = id; maxResults = 3 })
        val rest = listEnvironmentHosts(ListEnvironmentHostsRequest { environmentId = id; nextToken = first.nextToken })
        assertNull(rest.nextToken)
        // Hosts come back in creation order because the service keeps them in a LinkedHashMap.
        assertEquals(listOf("esx1", "esx2", "esx3", "esx4"), (first.environmentHosts!! + rest.environmentHosts!!).map { it.hostName })
        val eni = assertNotNull(first.environmentHosts!!.first().networkInterfaces!!.single().networkInterfaceId)
        val again = listEnvironmentHosts(ListEnvironmentHostsRequest { environmentId = id; maxResults = 3 }).environmentHosts!!
        // The same stored hosts come back each time, which pins value-based equals, hashCode and
        // toString on the models.
        assertEquals(first.environmentHosts, again)
        assertEquals(first.environmentHosts!!.hashCode(), again.hashCode())
        assertContains(again.first().toString(), "networkInterfaces=[NetworkInterface(networkInterfaceId=$eni)]")
    }

    @Test
    fun listEnvironmentVlans(): Unit = evs {
        val id = newEnv().environmentId
        val vlans = listEnvironmentVlans(ListEnvironmentVlansRequest { environmentId = id }).environmentVlans!!
        // There is one VLAN per each of ten function names, with ids 10, 20 and so on up to 100.
        assertEquals(10, vlans.size)
        assertEquals(10, vlans.map { it.vlanId }.toSet().size)
        assertEquals("10.0.3.0/24", vlans.single { it.functionName == "vSan" }.cidr)
        assertEquals(VlanState.Created, vlans.first().vlanState)
    }

    @Test
    fun tagResourceAndListTagsForResource(): Unit = evs {
        val arn = newEnv().environmentArn
        tagResource(TagResourceRequest { resourceArn = arn; tags = mapOf("team" to "blue", "cost" to "7") })
        assertEquals(mapOf("team" to "blue", "cost" to "7"), listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags)
    }

    @Test
    fun untagResource(): Unit = evs {
        val arn = newEnv().environmentArn
        tagResource(TagResourceRequest { resourceArn = arn; tags = mapOf("team" to "blue", "cost" to "7") })
        untagResource(UntagResourceRequest { resourceArn = arn; tagKeys = listOf("team") })
        assertEquals(mapOf("cost" to "7"), listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags)
    }

    @Test
    fun closeReleasesOnlyTheEngineTheLibraryMade() {
        val made = client()
        val given = DefaultHttpEngine()
        val withGiven = client { httpClient = given }
        runBlocking { made.newEnv() }
        made.close()
        withGiven.close()
        // A client that made its own engine closes it. An engine passed in through httpClient
        // stays open, so the test closes it.
        assertTrue((made.config.httpClient as DefaultHttpEngine).isClosed)
        assertFalse(given.isClosed)
        given.close()
    }

    @Test
    fun serviceErrorsArriveAsTheirExceptions() {
        val invalid = assertFailsWith<ValidationException> { evs { createEnvironment(exampleCreateRequest("x") { termsAccepted = null }) } }
        assertTrue(invalid.message!!.contains("termsAccepted"))
        val unmapped = assertFailsWith<EvsException> {
            // The error code is the part of __type after # and before :, here
            // TooManyTagsException. TagResource does not model it, so a plain EvsException carries
            // the body's message.
            evs({ httpClient = FixedEngine(400, """{"__type":"aws.evs#TooManyTagsException:x","message":"too many tags"}""") }) {
                tagResource(TagResourceRequest { resourceArn = "arn"; tags = mapOf("a" to "b") })
            }
        }
        assertEquals(EvsException::class, unmapped::class)
        assertEquals("too many tags", unmapped.message)
        val unparsed = assertFailsWith<EvsException> {
            evs({ httpClient = FixedEngine(400, "<html>") }) { getEnvironment(GetEnvironmentRequest { environmentId = "env-0000000000" }) }
        }
        // A body that is not JSON cannot be read as an error and also ends in a plain
        // EvsException.
        assertEquals("Failed to parse response as 'awsJson1_0' error", unparsed.message)
    }

    @Test
    fun nullClientTokenIsReplacedByAGeneratedOne() {
        val bodies = mutableListOf<String>()
        val spy = object : HttpInterceptor {
            override fun readBeforeTransmit(context: ExecutionContext, request: HttpRequest) {
                bodies += String(request.body.readAll()!!)
            }
        }
        evs({ interceptors = listOf(spy); idempotencyTokenProvider = IdempotencyTokenProvider { "token-1" } }) {
            val id = newEnv().environmentId
            deleteEnvironment(DeleteEnvironmentRequest { environmentId = id })
        }
        assertTrue(bodies.all { it.contains("\"clientToken\":\"token-1\"") })
    }

    @Test
    fun environmentReadRules() {
        // FixedEngine wraps the given JSON as the environment member of a 200 response.
        fun get(json: String) = evs({ httpClient = FixedEngine(200, """{"environment":$json}""") }) {
            getEnvironment(GetEnvironmentRequest { environmentId = "env-0000000000" }).environment!!
        }
        // The null check is dropped, extra and unknown are skipped, and 1700000000.25 seconds
        // becomes 250,000,000 ns past the whole second.
        val env = get("""{"checks":[null,{"type":"REACHABILITY","result":"FAILED","extra":{"a":[1]}}],"unknown":[{}],"createdAt":1700000000.25}""")
        assertEquals(CheckResult.Failed, env.checks!!.single().result)
        assertEquals(Instant.ofEpochSecond(1700000000, 250_000_000), env.createdAt)
        // A null inside privateRouteServerPeerings is not dropped; it fails the whole read.
        assertFailsWith<DeserializationException> { get("""{"connectivityInfo":{"privateRouteServerPeerings":["a",null]}}""") }
    }
}
