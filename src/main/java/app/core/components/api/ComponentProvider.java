/*
 * A one-method factory contract whose untyped Object result callers must cast.
 */
package app.core.components.api;

// Creates a component from what the caller's ServiceLocator hands in.
public interface ComponentProvider {
    Object create(ServiceLocator serviceLocator);
}
