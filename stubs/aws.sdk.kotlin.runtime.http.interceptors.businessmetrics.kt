// Stand-in for the runtime package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics: metrics in the user agent.
package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics

import aws.smithy.kotlin.runtime.businessmetrics.*
import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

object AwsBusinessMetric {
    /**
     * This stub defines a single credentials metric, while the SDK's Credentials enum has one
     * entry for each credential source.
     */
    enum class Credentials(override val identifier: String) : BusinessMetric { CREDENTIALS_CODE("e") }
}

class BusinessMetricsInterceptor : HttpInterceptor {
    override fun modifyBeforeSigning(context: ExecutionContext, request: HttpRequestBuilder) {
        val ids = context.getOrNull(BusinessMetricsKey)?.takeIf { it.isNotEmpty() } ?: return
        val suffix = " m/" + ids.joinToString(",")
        for (name in listOf("User-Agent", "x-amz-user-agent")) request.headers[name]?.let { request.headers[name] = it + suffix }
    }
}
