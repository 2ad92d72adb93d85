/*
 * Robolectric tests of JsonUtils. fromJson fills a plain class's fields by name. isJson and
 * fromJson both reject null, empty and malformed text, and fromJson also gives null for
 * well-formed JSON whose shape or field types don't fit the target class.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    static class Item {
        String name;
        int count;
    }

    @Test
    public void fromJsonMapsAnObject() {
        Item item = JsonUtils.fromJson("{\"name\":\"pen\",\"count\":3}", Item.class);
        assertEquals("pen", item.name);
        assertEquals(3, item.count);
    }

    @Test
    public void nullEmptyAndInvalidTextIsNotJsonAndGivesNull() {
        // "{} {" is a complete object followed by more text, so the whole input must be valid
        // JSON, not just a prefix of it.
        for (String text : new String[]{null, "", "{\"name\":", "[1,", "{} {"}) {
            assertFalse(text, JsonUtils.isJson(text));
            assertNull(text, JsonUtils.fromJson(text, Item.class));
        }
    }

    @Test
    public void jsonThatDoesNotMatchTheClassGivesNull() {
        assertTrue(JsonUtils.isJson("[1,2]"));
        assertNull(JsonUtils.fromJson("[1,2]", Item.class));
        assertNull(JsonUtils.fromJson("{\"count\":\"many\"}", Item.class));
    }
}
