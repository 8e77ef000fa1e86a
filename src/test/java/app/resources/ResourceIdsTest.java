/*
 * Checks by reflection that each resource id table declares distinct ids that all share the same
 * upper 16 bits.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ResourceIdsTest {

    private static void assertUniqueWithOneUpperHalf(Class<?> table) throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> upperHalves = new HashSet<>();
        for (Field field : table.getDeclaredFields()) {
            // getInt(null) expects every declared field to be static; an instance field makes it
            // throw.
            int id = field.getInt(null);
            assertTrue(field.getName() + " repeats an id", ids.add(id));
            // The unsigned shift keeps the top half, so 0x7f020005 gives 0x7f02; the set must end
            // up holding exactly one value.
            upperHalves.add(id >>> 16);
        }
        assertEquals(1, upperHalves.size());
    }

    @Test
    public void idsAreUniqueAndShareOneUpperHalfPerTable() throws IllegalAccessException {
        assertUniqueWithOneUpperHalf(DrawableIds.class);
        assertUniqueWithOneUpperHalf(StringIds.class);
    }
}
