/*
 * Stand-in for the settings of the JarBull framework (com.jarbull.jbf), which no registry serves: key/value
 * settings kept in a MIDP record store, one "key=value" record a setting, over defaults that ship as a resource.
 */
package com.jarbull.jbf;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class JBSettings {

	private final String storeName;

	private final Hashtable values = new Hashtable();

	private final Hashtable recordIds = new Hashtable();

	JBSettings(String storeName, String defaults) {
		this.storeName = storeName;
		if (defaults != null) {
			readDefaults(defaults);
		}
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				recordIds.put(readEntry(new String(store.getRecord(id), "UTF-8")), new Integer(id));
			}
			records.destroy();
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//the defaults are "key=value" lines
	private void readDefaults(String resource) {
		try {
			InputStream in = getClass().getResourceAsStream(resource);
			StringBuffer text = new StringBuffer();
			for (int c = in.read(); c != -1; c = in.read()) {
				text.append((char) c);
			}
			in.close();
			String lines = text.append('\n').toString();
			for (int start = 0, end = lines.indexOf('\n'); end >= 0; start = end + 1, end = lines.indexOf('\n', start)) {
				String line = lines.substring(start, end).trim();
				if (line.indexOf('=') > 0) {
					readEntry(line);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//keeps the value of a "key=value" entry and returns its key
	private String readEntry(String entry) {
		String key = entry.substring(0, entry.indexOf('='));
		values.put(key, entry.substring(key.length() + 1));
		return key;
	}

	//the value of the key, or null when there is none
	public String get(String key) {
		return (String) values.get(key);
	}

	public void putAndSave(String key, String value) {
		values.put(key, value);
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			byte[] entry = (key + "=" + value).getBytes("UTF-8");
			Integer id = (Integer) recordIds.get(key);
			if (id == null) {
				recordIds.put(key, new Integer(store.addRecord(entry, 0, entry.length)));
			} else {
				store.setRecord(id.intValue(), entry, 0, entry.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void remove(String key) {
		values.remove(key);
		Integer id = (Integer) recordIds.get(key);
		if (id == null) {
			return;
		}
		recordIds.remove(key);
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			store.deleteRecord(id.intValue());
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
