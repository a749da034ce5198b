/*
 * Builds a RAR 4 archive in memory from an ordered map of entry names to contents, then writes it
 * to the file in one go. Every block goes through block(), which puts the low 16 bits of the
 * header's CRC32 in front of the header. int16 and int32 write little-endian values. A null value
 * makes a folder entry, whose key must end in a single slash that is dropped.
 */
package com.valdaza.file.manager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Writes a small RAR 4 archive with stored (uncompressed) entries, the fixed byte layout of the
 * format: marker block, main header, then a file header and the data of each entry.
 */
public final class Rar4 {

	public static void write(String path, Map<String, String> entries) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The fixed seven-byte marker that opens every RAR 4 archive.
		out.write(new byte[] { 0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00 });
		// Main archive header: type 0x73, no flags, six zero bytes of fields.
		block(out, 0x73, 0, new byte[6], null);
		// Entries are written in the map's iteration order, so a LinkedHashMap keeps the order in
		// which the caller added them.
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			boolean directory = entry.getValue() == null;
			byte[] data = directory ? new byte[0] : entry.getValue().getBytes(StandardCharsets.UTF_8);
			// For "d/" the stored name becomes "d"; a folder key without a trailing slash would
			// lose its last character.
			String entryPath = directory ? entry.getKey().substring(0, entry.getKey().length() - 1) : entry.getKey();
			// RAR 4 names use backslash separators, so "a/b.txt" is stored as "a\b.txt".
			byte[] name = entryPath.replace('/', '\\').getBytes(StandardCharsets.UTF_8);
			CRC32 crc = new CRC32();
			crc.update(data);
			ByteArrayOutputStream fields = new ByteArrayOutputStream();
			// The packed and unpacked sizes are equal because the data is stored as-is.
			int32(fields, data.length);                   // packed size
			int32(fields, data.length);                   // unpacked size
			fields.write(2);                              // host OS: Windows
			int32(fields, (int) crc.getValue());
			int32(fields, (46 << 25) | (1 << 21) | (1 << 16));   // DOS time: 2026-01-01 00:00
			fields.write(20);                             // version needed
			fields.write(0x30);                           // method: store
			int16(fields, name.length);
			int32(fields, directory ? 0x10 : 0x20);       // attributes
			fields.write(name);
			// Every file header carries flag 0x8000; folders also set 0xE0 and attribute 0x10,
			// while files get attribute 0x20.
			block(out, 0x74, 0x8000 | (directory ? 0xE0 : 0), fields.toByteArray(), data);
		}
		// End-of-archive block with flag 0x4000 and no fields.
		block(out, 0x7B, 0x4000, new byte[0], null);
		FileOutputStream file = new FileOutputStream(path);
		file.write(out.toByteArray());
		file.close();
	}

	private static void block(ByteArrayOutputStream out, int type, int flags, byte[] fields, byte[] data) throws IOException {
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		header.write(type);
		int16(header, flags);
		// The size counts the whole header: the 2 CRC bytes written below, 1 type byte, 2 flag
		// bytes and these 2 size bytes make 7, plus the fields. The data bytes are outside it.
		int16(header, 7 + fields.length);
		header.write(fields);
		byte[] bytes = header.toByteArray();
		CRC32 crc = new CRC32();
		crc.update(bytes);
		// Only the low 16 bits of the CRC32 of everything after the CRC field are stored.
		int16(out, (int) crc.getValue());
		out.write(bytes);
		if (data != null) {
			out.write(data);
		}
	}

	/**
	 * Little-endian: 0x1234 is written as 0x34, then 0x12.
	 */
	private static void int16(ByteArrayOutputStream out, int value) {
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}

	/**
	 * Low half first, so 0x12345678 becomes the bytes 78 56 34 12.
	 */
	private static void int32(ByteArrayOutputStream out, int value) {
		int16(out, value & 0xffff);
		int16(out, (value >> 16) & 0xffff);
	}
}
