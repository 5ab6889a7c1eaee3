/*
 * Pseudo-localises Android string resource files from the command line. main reads the -i list of
 * input files and parses each one into a DOM, with external entities and DTDs switched off. It
 * passes each tree to parseStringsFile and writes the changed tree to a matching values-kl
 * directory. parseStringsFile drops entries marked translatable="false" and replaces each
 * remaining text with pseudoString's output, optionally preceded by an id built from the -u
 * prefix. Files are handled one after another, each written before the next is read, so a later
 * failure leaves earlier outputs in place.
 */
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DroidPseudo {

	/**
	 * @param args
	 *            the command line arguments
	 * @throws TransformerException
	 */

	public static void main(String[] args) throws TransformerException {

		// Create Options object
		Options o = new Options();
		// -h prints usage and exits with status 0 before any file is read, even when -i is also
		// given.
		o.addOption("h", false, "Print the usage message");
		o.addOption("i", true,
				"The input file to be parsed - it is usually a 'values/strings.xml' file. Can be a comma separated list of files. Note, this utility always outputs files to the \"values-kl\" directory.");
		o.addOption("u", true,
				"The unique prefix used to identify this software component");

		CommandLineParser parser = new BasicParser();

		try {
			// An option such as -i given without its value raises MissingArgumentException, which
			// is handled at the end of main.
			CommandLine c = parser.parse(o, args);

			// Allocate a DocumentBuilderFactory
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs in the input files
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document xmlDoc;

			if (c.hasOption("h")) {
				printUsage(o);
				System.exit(0);
			}

			String fileName = c.getOptionValue("i");
			if (fileName == null) {
				System.out
						.println("Error!! You must supply an input file name.");
				printUsage(o);
				System.exit(1);
			}
			// Splitting on commas gives one entry per input, and a single name gives a one-element
			// array.
			String[] files = fileName.split("\\,");

			String prefix = c.getOptionValue("u");
			// The file's position in the -i list picks its letter, so with -u App the first file's
			// ids start with AppA and the second file's with AppB.
			String[] languageCodes = { "A", "B", "C", "D",
					"E", "F", "G", "H", "I",
					"J", "K", "L" };

			for (int i = 0; i < files.length; i++) {
				File currentFile = new File(files[i]);
				
				System.out.println("Input: " + currentFile.getAbsolutePath());
				
				// One DocumentBuilder is reused for every file, and a parse failure ends the loop
				// through the handlers below.
				xmlDoc = parseStringsFile(db.parse(files[i]),
						prefix == null ? null : prefix + languageCodes[i]);

				Transformer transformer = TransformerFactory.newInstance()
						.newTransformer();
				DOMSource source = new DOMSource(xmlDoc);

				// The output path is made by renaming the last "values" directory of the path, so the
				// input must sit in a values directory: res/values/strings.xml gives
				// res/values-kl/strings.xml.
				if (!currentFile.getAbsolutePath().contains(File.separator+"values"+File.separator)){
					System.out.println("ERROR!!All files for translation must be in a \"values\" directory.\n"+
							currentFile.getAbsolutePath()+".\t\nExiting.");
					System.exit(1);
				}
				String path = currentFile.getAbsolutePath();
				// For /res/values/strings.xml, values is the index of "/values/" and the tail
				// after "/values" is "/strings.xml", which gives /res/values-kl/strings.xml;
				// lastIndexOf picks the deepest values directory when several appear.
				int values = path.lastIndexOf(File.separator + "values" + File.separator);
				File newFile = new File(path.substring(0, values) + File.separator + "values-kl"
						+ path.substring(values + File.separator.length() + "values".length()));
				

				if (!newFile.getParentFile().exists()){
					// mkdir creates only the last level, and its parent exists because the input's
					// values directory sits in it.
					if (newFile.getParentFile().mkdir()){
						System.out.println("Created output directory: " + newFile.getParentFile().getAbsolutePath());
					} else {
						System.out.println("ERROR!! Could not create output directory: " + newFile.getParent()
								+ ".\nExiting.");	
						System.exit(1);
					}
				}
				
				System.out.println("Output: " + newFile.getAbsolutePath());
				
				StreamResult result = new StreamResult(newFile);
				// The default transformer copies the tree as it stands, so entries removed in
				// parseStringsFile are absent from the output.
				transformer.transform(source, result);
			}

		} catch (MissingArgumentException e) {
			// The option lacking its value is named and usage printed, and main then returns
			// without an explicit exit status.
			String option = e.getOption().getOpt();
			System.out.println("Error! The argument \"" + option
					+ "\" requires a value.");
			printUsage(o);
		} catch (SAXException e) {
			e.printStackTrace();

		} catch (ParserConfigurationException e) {
			System.out.println("foo");
			e.printStackTrace();

		} catch (IOException e) {
			// Any IOException from reading an input lands here, is reported as a missing file, and
			// ends the run with status 1.
			System.out.println("Error! Can't find input file: " + e.getMessage());
			printUsage(o);
			System.exit(1);

		} catch (ParseException e) {
			e.printStackTrace();

		}
	}

	public static void printUsage(Options o) {
		HelpFormatter hf = new HelpFormatter();
		hf.printHelp("java -jar path/to/DroidPseudo.jar [options]", o);

	}

	/**
	 * Changes doc in place and returns the same object. The XPath union yields string elements and
	 * plural items in document order, and i indexes that whole list, so dropped entries leave gaps
	 * in the ids. A plural item gets P between prefix and index, for example AppAP3.
	 */
	public static Document parseStringsFile(Document doc, String prefix) {
		// A wrong root stops the whole run with status 1, even when earlier files were already
		// written.
		if (!doc.getDocumentElement().getTagName().equals("resources")) {
			System.err
					.println("Error! This is not an Android resource file. Root node must be 'resources'");
			System.exit(1);
		}

		// Now lets do some xpath stuff.
		XPathFactory factory = XPathFactory.newInstance();
		XPath xPath = factory.newXPath();

		NodeList strings;
		try {
			XPathExpression stringsExpr = xPath
					.compile("//string|//plurals/item");
			strings = (NodeList) stringsExpr.evaluate(doc,
					XPathConstants.NODESET);
			if (strings != null && strings.getLength() > 0) {
				for (int i = 0; i < strings.getLength(); i++) {
					String uniqueId;
					if (strings.item(i).getNodeName().equals("string")) {
						uniqueId = prefix + i;
						// A string is dropped only when its own translatable attribute is exactly
						// "false"; any other value, or no attribute, keeps it.
						if (strings.item(i).getAttributes().getNamedItem(
								"translatable") != null
								&& strings.item(i).getAttributes()
										.getNamedItem("translatable")
										.getNodeValue().equals("false")) {
							strings.item(i).getParentNode().removeChild(
									strings.item(i));

							continue;
						}
					} else {
						uniqueId = prefix + "P" + i;
						// A plural item is judged by the translatable attribute of its enclosing
						// plurals element.
						if (strings.item(i).getParentNode().getAttributes()
								.getNamedItem("translatable") != null
								&& strings.item(i).getParentNode()
										.getAttributes().getNamedItem(
												"translatable").getNodeValue()
										.equals("false")) {
							strings.item(i).getParentNode().removeChild(
									strings.item(i));
							
							continue;
						}
					}

					// Without a prefix only the pseudo text is written, and uniqueId goes unused;
					// setTextContent replaces all child nodes with one text node.
					if (prefix == null) {
						strings.item(i).setTextContent(
								pseudoString(strings.item(i).getTextContent()));
					} else {
						strings.item(i).setTextContent(
								uniqueId
										+ pseudoString(strings.item(i)
												.getTextContent()));
					}

				}
			}
		} catch (XPathExpressionException e) {
			// The message is printed and doc is returned with whatever changes were made before
			// the failure.
			System.out.println(e.getMessage());
		}
		return doc;
	}

	public static String pseudoString(String in) {

		// Lookups are by one-character string, so only these nine lowercase letters change, and
		// uppercase letters pass through.
		Hashtable<String, String> map = new Hashtable<String, String>();
		boolean inTag = false;

		// build the input/output character hashmap
		map.put("a", "\u00c0");
		map.put("e", "\u00c9");
		map.put("i", "\u00ce");
		map.put("o", "\u00d4");
		map.put("u", "\u00d9");
		map.put("c", "\u00c7");
		map.put("y", "\u00dd");
		map.put("z", "\u017d");
		map.put("l", "\u0141");

		// Padding appended after the converted text; how much of it is used depends on the input
		// length below.
		String replacement = "\u0e15\u0e31\u0e49\u0e0f\u0e34\u0e1e\u0e37\u0e49\u0e19\u0e10\u98df\u3079\u044a \u0448\u044c\u0436\u0449\u0451\u00f4\u0148\u0155\u00ed\u017e\u00ed\u0161\u05ea\u05e0\u05e6\u05d7 \u0e44\u0e21\u0e48\u0e16\u0e36\u0926\u0942\u0930\u0940\u98df\u3079\u044a\u0448\u044c\u0436\u0449\u0451\u00f4\u0148\u0155\u00ed";

		// First, we strip HTML format tags.
		in = in.replaceAll("\\<html\\>", "");
		in = in.replaceAll("\\</html\\>", "");
		in = in.replaceAll("\\<b\\>", "");
		in = in.replaceAll("\\</b\\>", "");
		in = in.replaceAll("\\<i\\>", "");
		in = in.replaceAll("\\</i\\>", "");

		// Length is taken after tag stripping, and every padding size below is based on it rather
		// than on the converted text.
		int length = in.length();
		
		char[] out = in.toCharArray();

		String retval = "[";
		for (int i = 0; i < out.length; i++) {
			// Our method only applies to latin character sets. The other
			// condition we check
			// for is if we are inside a %(variable) sequence.
			String mapped = map.get(String.valueOf(out[i]));
			// A character is copied unchanged when it has no mapping, lies inside a %( ) or {{ }}
			// sequence, or directly follows %, so the s in "%s" stays. For "Save" the loop builds
			// [SÀvÉ.
			if (mapped == null || inTag || (i > 0 && out[i - 1] == '%')) {
				// we've got an unmapped character or we are inside an %( )
				// sequence

				if (out[i] == '%') {
					// % sign starts an %( ) sequence; a plain specifier such as %s keeps only the
					// letter after it
					inTag = inTag || (i < out.length - 1 && out[i + 1] == '(');
				} else if (out[i] == ')') {
					// We've just exited an %( ) sequence
					inTag = false;
				} else if (out[i] == '{') {
						// A single { is copied without starting a sequence; two in a row, as in
						// {{count}}, keep the following letters unchanged until }}.
						if (i == (out.length - 1)) {
							// do nothing.
						} else if (out[i + 1] == '{') {
							inTag = true;
						}
				} else if (out[i] == '}') {
					// inTag clears at the first of two closing braces, and the second brace is
					// then copied as an unmapped character.
					if (i == (out.length - 1)) {
						// do nothing.
					} else if (out[i + 1] == '}') {
						inTag = false;
					}
				}
				retval = retval + String.valueOf(out[i]);
			} else {
				retval = retval + mapped;
			}
		}

		// Text shorter than 15 gains as many padding characters as its own length, so "Save" gains
		// four; text from 15 to 39 gains 40 percent, so a length of 20 gives 8.
		if (length < 15) {
			retval = retval + replacement.substring(0, length) + "]";
		} else if (length < 40) {
			retval = retval
					+ replacement.substring(0,
							(int) Math.round(length * 0.4)) + "]";
		} else if (replacement.length() * 2 < length) {
			
			// Reached only when the text is more than twice the padding's length: half the text
			// length is added as whole copies of the padding plus a leading slice of it.
			int padding = (int) Math.round(length * 0.5);
			int repeats = padding / replacement.length();
			int remainder = padding % replacement.length();

			for (int i = 0; i < repeats; i++) {
				retval = retval + replacement;
			}
			retval = retval + replacement.substring(0, remainder) + "]";
		} else {
			// Lengths from 40 up to twice the padding's length gain 30 percent, so a length of 50
			// gives 15.
			retval = retval
					+ replacement.substring(0, (int)Math.round(length * 0.3)) + "]";
		}

		return retval;
	}
}
