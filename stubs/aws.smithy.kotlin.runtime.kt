// Stand-in for the runtime package aws.smithy.kotlin.runtime: the DSL marker for builders.
package aws.smithy.kotlin.runtime

@DslMarker
annotation class SdkDsl
