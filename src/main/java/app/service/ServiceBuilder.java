/*
 * Static-only builder: the private constructor blocks instances, and build returns a bare Object.
 */
package app.service;

// Builds the service that a ServiceBinding carries.
public final class ServiceBuilder {

    private ServiceBuilder() {
    }

    // Each call builds a new service.
    public static Object build() {
        return new Object();
    }
}
