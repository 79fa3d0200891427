/*
 * Reflects over every nested class of R and checks that each field's int value is unique and that
 * each field has a matching resource under src/main/res. It then checks that every quoted
 * @type/name reference in the manifest matches one of those fields.
 */
package org.telrivel.TitanRise;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    private static final File RES = new File("src/main/res");

    @Test
    public void everyIdNamesOneHeldResourceAndTheManifestNamesOnlyIds() throws Exception {
        StringBuilder values = new StringBuilder();
        // All values files are joined into one string, so a string field is found whichever file
        // declares it.
        for (File f : new File(RES, "values").listFiles()) values.append(Files.readString(f.toPath()));
        Set<Integer> ids = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (Class<?> nested : R.class.getClasses()) {
            String type = nested.getSimpleName();
            for (Field field : nested.getFields()) {
                String name = field.getName();
                names.add(type + "/" + name);
                // Set.add returns false on a repeat, so two fields sharing one int value fail
                // here.
                assertTrue("id shared: " + name, ids.add(field.getInt(null)));
                // Other types need exactly one file in the folder named after the type, either the
                // bare name or the name plus an extension; icon matches icon.png but not
                // icon2.png, and having both icon.png and icon.xml fails.
                boolean held = type.equals("string")
                        ? values.indexOf("<string name=\"" + name + "\">") >= 0
                        : new File(RES, type).list((dir, file) -> file.equals(name) || file.startsWith(name + ".")).length == 1;
                assertTrue("no resource for R." + type + "." + name, held);
            }
        }
        // Each match is checked against the type/name keys gathered above.
        Matcher ref = Pattern.compile("\"@(\\w+/\\w+)\"").matcher(Files.readString(new File("src/main/AndroidManifest.xml").toPath()));
        while (ref.find()) assertTrue("manifest names no field: " + ref.group(1), names.contains(ref.group(1)));
    }
}
