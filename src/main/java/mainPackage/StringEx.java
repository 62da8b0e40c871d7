package mainPackage;

public class StringEx {

	private StringEx() {}

	public final static String[] split(String data, String token) {

		String[] output = new String[0];
		int index;
		do {
			index = data.indexOf(token);
			String output2 = (index >= 0 ? data.substring(0, index) : data);
			String[] output3 = new String[output.length + 1];
			System.arraycopy(output, 0, output3, 0, output.length);
			output3[output3.length - 1] = output2;
			output = output3;
			if (index >= 0)
				data = data.substring(index + token.length(), data.length());
		} while (data.length() > 0 && index >= 0);

		return output;
	}
}
