// Stand-in for the runtime package aws.smithy.kotlin.runtime.businessmetrics: feature ids recorded per call.
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext

interface BusinessMetric {
    val identifier: String
}

val BusinessMetricsKey: AttributeKey<MutableSet<String>> = AttributeKey("BusinessMetrics")

fun ExecutionContext.emitBusinessMetric(metric: BusinessMetric) {
    val ids = getOrNull(BusinessMetricsKey) ?: mutableSetOf<String>().also { set(BusinessMetricsKey, it) }
    ids += metric.identifier
}
