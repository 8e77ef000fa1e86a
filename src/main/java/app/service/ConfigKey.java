package app.service;

// The key a ServiceBinding is bound under; the caller's ServiceLocator supplies it.
public final class ConfigKey {
}
