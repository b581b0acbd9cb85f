/*
 * Descriptor type that also extends interface o and adds no members.
 */
package descriptors;

import x6.o;

public interface ParameterizedDescriptor extends DescriptorBase, o {
}
