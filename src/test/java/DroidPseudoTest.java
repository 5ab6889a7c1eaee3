/*
 * Runs DroidPseudo on a small strings file and checks what it writes. main reads the file given by
 * -i and writes a pseudo-localised copy into a values-kl folder beside the last values folder of
 * the input path. It puts the -u prefix and an id before each translated text, and it skips
 * strings marked translatable="false". pseudoString wraps the text in brackets, swaps letters for
 * accented ones, drops tags, keeps placeholders and pads with filler that grows with the input's
 * length.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class DroidPseudoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds one translatable string, one untranslatable string, and a plural with two items, so
     * one file covers each kind of entry.
     */
    private static final String STRINGS = "<resources>"
            + "<string name=\"hello\">Hello</string>"
            + "<string name=\"brand\" translatable=\"false\">Brand</string>"
            + "<plurals name=\"items\"><item quantity=\"one\">One</item>"
            + "<item quantity=\"other\">Many</item></plurals>"
            + "</resources>";

    @Test
    public void mainWritesPseudoLocalisedCopyIntoValuesKl() throws Exception {
        // Builds res/values under the temporary root, so the output is expected at
        // res/values-kl/strings.xml.
        File values = tmp.newFolder("res", "values");
        File in = new File(values, "strings.xml");
        Files.write(in.toPath(), STRINGS.getBytes(StandardCharsets.UTF_8));

        DroidPseudo.main(new String[] {"-i", in.getPath(), "-u", "APP"});

        String out = new String(Files.readAllBytes(
                new File(tmp.getRoot(), "res/values-kl/strings.xml").toPath()), StandardCharsets.UTF_8);
        // "Hello" comes out upper-cased and accented, after the APP prefix and its id.
        assertTrue(out, out.contains(">APPA0[HÉŁŁÔ"));
        // The translatable="false" string is left out of the output altogether.
        assertFalse(out, out.contains("Brand"));
        // Each plural item gets an id of its own, and its text is changed just as a string's is.
        assertTrue(out, out.contains(">APPAP2[OnÉ"));
        assertTrue(out, out.contains(">APPAP3[MÀnÝ"));
    }

    @Test
    public void outputGoesBesideTheLastValuesFolderAndNoPrefixAddsNone() throws Exception {
        // The path holds "values" twice, in myvalues and in values, so the test checks that the
        // output goes beside the last one.
        File values = tmp.newFolder("myvalues", "res", "values");
        File in = new File(values, "strings.xml");
        Files.write(in.toPath(), STRINGS.getBytes(StandardCharsets.UTF_8));

        DroidPseudo.main(new String[] {"-i", in.getPath()});

        String out = new String(Files.readAllBytes(
                new File(tmp.getRoot(), "myvalues/res/values-kl/strings.xml").toPath()), StandardCharsets.UTF_8);
        // Without -u the text begins straight at the opening bracket.
        assertTrue(out, out.contains(">[HÉŁŁÔ"));
    }

    @Test
    public void withoutPrefixIdsAreLeftOut() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(STRINGS.getBytes(StandardCharsets.UTF_8)));
        // Edits the parsed document in place; a null prefix writes neither prefix nor id.
        DroidPseudo.parseStringsFile(doc, null);
        // Only the first six characters are compared: the bracket and the five changed letters;
        // the padding after them is not checked.
        assertEquals("[HÉŁŁÔ", doc.getElementsByTagName("string").item(0).getTextContent().substring(0, 6));
        // Item 1 is the "other" plural, "Many".
        assertEquals("[MÀnÝ", doc.getElementsByTagName("item").item(1).getTextContent().substring(0, 5));
    }

    @Test
    public void paddingGrowsWithLengthInEachBranch() {
        // under 15: as many filler characters as input characters
        assertEquals(1 + 4 + 4 + 1, DroidPseudo.pseudoString("abcd").length());
        // 15 to 39: 40% of the length
        assertEquals(1 + 20 + 8 + 1, DroidPseudo.pseudoString("xxxxxxxxxxxxxxxxxxxx").length());
        // 40 up to twice the pool: 30%
        String forty = "x".repeat(40);
        // 40 characters get 30% padding: 40 × 0.3 = 12, plus the two brackets gives 54.
        assertEquals(1 + 40 + 12 + 1, DroidPseudo.pseudoString(forty).length());
        // beyond twice the pool: half the length, the pool repeated
        String long200 = "x".repeat(200);
        // 200 characters get half as padding, 100, giving 302 in all.
        assertEquals(1 + 200 + 100 + 1, DroidPseudo.pseudoString(long200).length());
    }

    @Test
    public void tagsAreStrippedAndPlaceholdersKept() {
        String out = DroidPseudo.pseudoString("<b>a</b> %(name) {{count}}");
        // The b tags are dropped, "a" becomes "À", and %(name) and {{count}} pass through
        // unchanged.
        assertTrue(out, out.startsWith("[À %(name) {{count}}"));
    }
}
