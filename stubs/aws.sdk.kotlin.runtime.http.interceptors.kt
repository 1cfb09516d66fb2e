// Stand-in for the runtime package aws.sdk.kotlin.runtime.http.interceptors: tracing spans (none here).
package aws.sdk.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.operation.HttpInterceptor

object AwsSpanInterceptor : HttpInterceptor
