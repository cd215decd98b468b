/*
 * Simulates loading over files from another version: version.cfg says 0.9 and item_list holds a
 * user entry. After loading 1.0, the old files are expected under previous_0.9_ names, unchanged,
 * while fresh version and default lists are written.
 */
package durability;

import static durability.TestGame.modFile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Loading after an update: the files of another stored version are kept, and fresh ones written. */
class ModUpdateTest {

    @Test
    void otherStoredVersionKeepsOldFilesAsPreviousAndWritesFreshLists() throws Exception {
        TestGame.newAppData();
        Files.createDirectories(modFile(""));
        Files.writeString(modFile("version.cfg"), "0.9");
        // A user entry absent from the defaults, so the kept copy can be told apart from the fresh
        // list.
        Files.writeString(modFile("item_list.cfg"), "myblade = 5,\n");

        TestGame.load("1.0");

        assertEquals("1.0", Files.readString(modFile("version.cfg")));
        assertEquals("0.9", Files.readString(modFile("previous_0.9_version.cfg")));
        assertEquals("myblade = 5,\n", Files.readString(modFile("previous_0.9_item_list.cfg")));
        assertTrue(Files.readString(modFile("item_list.cfg")).contains("ravenlordsheaddress = 550,"));
        assertTrue(Files.exists(modFile("material_list.cfg")));
    }
}
