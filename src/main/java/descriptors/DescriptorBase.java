/*
 * Marker type for descriptors; it adds nothing to Annotated.
 */
package descriptors;

public interface DescriptorBase extends Annotated {
}
