/*
 * Descriptor that is also a no-argument Function0, so callers can invoke it.
 */
package descriptors;

import kotlin.jvm.functions.Function0;

public interface LazyFunction extends DescriptorBase, Function0 {
}
