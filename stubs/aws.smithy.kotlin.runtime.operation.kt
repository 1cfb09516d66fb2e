// Stand-in for the runtime package aws.smithy.kotlin.runtime.operation: the per-call execution context.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes

class ExecutionContext : MutableAttributes by mutableAttributes()
