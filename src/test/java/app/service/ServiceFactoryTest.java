/*
 * Verifies that ServiceFactory.INSTANCE.create takes the ConfigKey from the locator and pairs it
 * with a newly built service on every call.
 */
package app.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import app.core.components.api.ServiceLocator;

import org.junit.Test;

public class ServiceFactoryTest {

    @Test
    public void createBindsTheLocatedKeyToANewService() {
        final ConfigKey key = new ConfigKey();
        ServiceLocator locator = new ServiceLocator() {
            @Override
            public <T> T get(Class<T> type) {
                // Answers every request with the same key; type.cast throws ClassCastException if
                // create asks for anything other than a ConfigKey.
                return type.cast(key);
            }
        };
        ServiceBinding first = (ServiceBinding) ServiceFactory.INSTANCE.create(locator);
        ServiceBinding second = (ServiceBinding) ServiceFactory.INSTANCE.create(locator);
        assertSame(key, first.configKey);
        assertNotNull(first.service);
        // Two calls yield distinct bindings and distinct services, so create caches nothing.
        assertNotSame(first, second);
        assertNotSame(first.service, second.service);
    }
}
