/*
 * Splits a string on each occurrence of a separator, returning the pieces in order.
 */
package mainPackage;

public class StringEx {

	private StringEx() {}

	public final static String[] split(String data, String token) {

		String[] output = new String[0];
		int index;
		do {
			index = data.indexOf(token);
			String word = (index >= 0 ? data.substring(0, index) : data);
			String[] words = new String[output.length + 1];
			System.arraycopy(output, 0, words, 0, output.length);
			words[words.length - 1] = word;
			output = words;
			// A trailing separator empties data and ends the loop, so no empty last piece is
			// added.
			if (index >= 0)
				data = data.substring(index + token.length(), data.length());
		} while (data.length() > 0 && index >= 0);

		return output;
	}
}
