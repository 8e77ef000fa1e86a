/*
 * Singleton provider that pairs the ConfigKey from the locator with a newly built service in a
 * ServiceBinding each time create is called.
 */
package app.service;

import app.core.components.api.ComponentProvider;
import app.core.components.api.ServiceLocator;

public final class ServiceFactory implements ComponentProvider {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    @Override
    public Object create(ServiceLocator serviceLocator) {
        return new ServiceBinding(
                serviceLocator.get(ConfigKey.class),
                ServiceBuilder.build()
        );
    }
}
