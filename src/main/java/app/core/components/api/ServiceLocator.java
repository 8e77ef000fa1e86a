package app.core.components.api;

// Handed in by whoever calls a ComponentProvider: gives the instance it holds for a type.
public interface ServiceLocator {
    <T> T get(Class<T> type);
}
