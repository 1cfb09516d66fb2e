// Stand-in for the runtime package aws.smithy.kotlin.runtime.auth.awssigning: credentials and SigV4 signing.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.smithy.kotlin.runtime.auth.*
import aws.smithy.kotlin.runtime.collections.*
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.security.MessageDigest
import java.time.*
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Unlike the SDK's Credentials, these carry no expiration or provider name, so nothing here can
 * tell when they go stale.
 */
class Credentials(val accessKeyId: String, val secretAccessKey: String, val sessionToken: String? = null) : Identity

interface CredentialsProvider : IdentityProvider, AutoCloseable {
    override suspend fun resolve(attributes: Attributes): Credentials
    override fun close() {}
}

object AwsSigningAttributes {
    val SigningRegion = AttributeKey<String>("SigningRegion")
    val SigningService = AttributeKey<String>("SigningService")
    val CredentialsProvider = AttributeKey<CredentialsProvider>("CredentialsProvider")
}

interface AwsSigner {
    fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String, signingTime: Instant)
}

// SigV4 in the Authorization header; headers that proxies or retries change are left unsigned.
object DefaultAwsSigner : AwsSigner {
    private val AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)
    private val UNSIGNED = setOf("host", "authorization", "user-agent", "x-amzn-trace-id")

    /**
     * The SDK's signer takes a signing config and returns a signing result; this one writes
     * X-Amz-Date, the token and Authorization straight into the request and never signs a query
     * string.
     */
    override fun sign(request: HttpRequestBuilder, credentials: Credentials, region: String, service: String, signingTime: Instant) {
        val time = AMZ_DATE.format(signingTime)
        val headers = request.headers
        headers["X-Amz-Date"] = time
        credentials.sessionToken?.let { headers["X-Amz-Security-Token"] = it }
        val url = request.url
        val canonical = TreeMap<String, String>()
        canonical["host"] = url.host + (url.port?.takeIf { it != (if (url.scheme == "https") 443 else 80) }?.let { ":$it" } ?: "")
        for ((name, value) in headers.entries()) {
            val key = name.lowercase()
            if (key !in UNSIGNED && !key.startsWith("amz-sdk-")) canonical.merge(key, value.trim().replace(Regex("\\s+"), " ")) { a, b -> "$a,$b" }
        }
        val signed = canonical.keys.joinToString(";")
        // Path segments are encoded once more; there is no query string.
        val canonicalRequest = "${request.method}\n${url.path.encoded.ifEmpty { "/" }.replace("%", "%25")}\n\n" +
            canonical.entries.joinToString("") { "${it.key}:${it.value}\n" } + "\n$signed\n" + hex(sha256(request.body.readAll() ?: ByteArray(0)))
        val scope = "${time.take(8)}/$region/$service/aws4_request"
        var key = "AWS4${credentials.secretAccessKey}".toByteArray()
        for (part in scope.split('/')) key = hmac(key, part)
        val signature = hex(hmac(key, "AWS4-HMAC-SHA256\n$time\n$scope\n${hex(sha256(canonicalRequest.toByteArray()))}"))
        headers["Authorization"] = "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, SignedHeaders=$signed, Signature=$signature"
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
