/*
 * An immutable pairing of a key with an untyped service; the constructor stores both without any
 * null check.
 */
package app.service;

// Binds a built service to the ConfigKey it was created for.
public final class ServiceBinding {
    public final ConfigKey configKey;
    public final Object service;

    public ServiceBinding(ConfigKey configKey, Object service) {
        this.configKey = configKey;
        this.service = service;
    }
}
