/*
 * Reflects over R's nested classes, checking that each int id has top byte 0x7f, that each class
 * has one type byte not shared with another class, and that no id repeats.
 */
package garvalio.azdrbb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsAreInTheAppPackageOneTypeEachAndUnique() throws Exception {
        Set<Integer> seen = new HashSet<>();
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            int first = -1;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // For 0x7f030001 the type byte is 0x03; the unsigned shift keeps the top byte as
                // 0x7f rather than a negative value.
                int typeByte = (id >> 16) & 0xff;
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                if (first < 0) {
                    first = typeByte;
                    // Only each class's first field claims its type byte.
                    assertTrue(name + " shares a type byte", types.add(typeByte));
                }
                assertEquals(name, first, typeByte);
                assertTrue(name + " repeats", seen.add(id));
            }
        }
        // Stops an empty R from passing vacuously.
        assertTrue("R holds ids", !seen.isEmpty());
    }
}
