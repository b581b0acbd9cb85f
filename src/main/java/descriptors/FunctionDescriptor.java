/*
 * Function descriptor exposing five modifier flags: infix, inline, operator, suspend and external.
 */
package descriptors;

public interface FunctionDescriptor extends Annotated, functions.FunctionMarker {
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isExternal();
}
