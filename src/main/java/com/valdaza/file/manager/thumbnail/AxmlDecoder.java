package com.valdaza.file.manager.thumbnail;

import android.util.Log;

import com.jrummyapps.android.io.stream.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Turns Android binary XML into plain start and end tags only. Decoding stops at the first text
 * node or any unknown chunk.
 */
public class AxmlDecoder {

	/**
	 * Little-endian tag markers, compared against the first int of each tag record.
	 */
	public static int TEXT_CODE = 0x100101, START_TAG_CODE = 0x100102, END_TAG_CODE = 0x100103;

	public static String INDENT = "                                             ";

	/**
	 * Extract and decode the AndroidManifest.xml file contained in the specified .apk file.
	 * 
	 * @param fileOrZipName
	 *            The path to the .apk/.zip, or an .xml file.
	 */
	public static String decodeApkManifest(String fileOrZipName) throws IOException {
		InputStream ins = null;
		ZipFile zipFile = null;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			if (fileOrZipName.endsWith(".apk") || fileOrZipName.endsWith(".zip")) {
				zipFile = new ZipFile(fileOrZipName);
				ZipEntry entry = zipFile.getEntry("AndroidManifest.xml");
				ins = zipFile.getInputStream(entry);
			} else {
				ins = new FileInputStream(fileOrZipName);
			}
			// The whole entry or file is read, in chunks of up to 10240 bytes.
			byte[] chunk = new byte[10240];
			int count;
			while ((count = ins.read(chunk)) != -1) {
				buffer.write(chunk, 0, count);
			}
		} finally {
			// Closed on every path, also when the zip has no manifest or a read fails.
			StreamUtils.closeQuietly(ins);
			if (zipFile != null) {
				zipFile.close();
			}
		}
		return decodeXml(buffer.toByteArray());
	}

	/**
	 * Decompress the specified binary XML into a human-readable string.
	 * 
	 * @param buf
	 *            The binary XML buffer.
	 */
	public static String decodeXml(byte[] buf) {
		final StringBuilder sb = new StringBuilder();
		if (!inBounds(buf, 0, 20)) {
			return sb.toString();
		}
		// The index table of 4-byte string offsets starts at 36, and the int at 16 gives its entry
		// count. E.g. 10 entries put string data at 36 + 40 = 76.
		final int strTableOffset = 36 + readInt(buf, 16) * 4;
		final int xmlTagOffset = readInt(buf, 12);
		int offset = xmlTagOffset;
		// Scans in 4-byte steps for the first start tag, skipping whatever lies between the header
		// and the tags.
		while (offset >= 0 && offset < buf.length - 4 && readInt(buf, offset) != START_TAG_CODE) {
			offset += 4;
		}
		// No start tag found: start again from the first tag offset
		if (offset >= buf.length - 4) {
			offset = xmlTagOffset;
		}
		String methodName;
		int srcLineNum = -2;
		int indentNum = 0;
		// 24 bytes is the smallest tag record read here, the end tag size.
		while (inBounds(buf, offset, 24)) {
			final int code = readInt(buf, offset);
			int lineNum = readInt(buf, offset + 8);
			final int nameIdx = readInt(buf, offset + 20);
			if (code == START_TAG_CODE) {
				if (!inBounds(buf, offset, 36)) {
					break;
				}
				// The start tag header is 36 bytes with the attribute count at +28, and each
				// attribute record is 20 bytes.
				final int numAttrs = readInt(buf, offset + 28);
				offset += 36;
				final StringBuffer attrBuf = new StringBuffer();
				for (int i = 0; i < numAttrs; i++) {
					if (!inBounds(buf, offset, 20)) {
						break;
					}
					final int attrNameIdx = readInt(buf, offset + 4);
					final int attrValueIdx = readInt(buf, offset + 8);
					final int attrResourceId = readInt(buf, offset + 16);
					offset += 20;
					final String attrName = resolveString(buf, 36, strTableOffset, attrNameIdx);
					// A value index of -1 means there is no string value, so the resource id is
					// shown instead.
					final String attrValue = attrValueIdx != -1 ? resolveString(buf, 36, strTableOffset,
							attrValueIdx) : "resource_id:0x" + Integer.toHexString(attrResourceId);
					attrBuf.append(" " + attrName + "=\"" + attrValue + "\"");
				}
				methodName = resolveString(buf, 36, strTableOffset, nameIdx);
				sb.append("<" + methodName + attrBuf + ">\n");
				// Kept for the closing tag's line range. Once a tag has children, it holds the
				// line of the last opened tag.
				srcLineNum = lineNum;
				logIndented(indentNum++, "<" + methodName + attrBuf + ">");
			} else if (code == END_TAG_CODE) {
				// Decrement first so the closing tag logs at its opening tag's indent.
				indentNum--;
				offset += 24;
				methodName = resolveString(buf, 36, strTableOffset, nameIdx);
				sb.append("</" + methodName + ">\n");
				logIndented(indentNum, "</" + methodName + "> (line " + srcLineNum + "-" + lineNum + ")");
			} else if (code == TEXT_CODE) {
				break;
			} else {
				Log.d("AndroidXMLDecompress", "  Unrecognized tag code '" + Integer.toHexString(code) + "' at offset " + offset);
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Reads a value from a byte array as a little endian int.
	 */
	public static int readInt(byte[] buf, int off) {
		// The masks stop sign extension of each byte. E.g. bytes 02 01 10 00 give 0x00100102,
		// START_TAG_CODE.
		return buf[off + 3] << 24 & 0xff000000 | buf[off + 2] << 16 & 0x00ff0000 | buf[off + 1] << 8 & 0x0000ff00 | buf[off] & 0x000000ff;
	}

	/**
	 * Reads a 'short length'-prefixed UTF-16 string value from a byte array.
	 */
	public static String readString(byte[] buf, int off) {
		final int strLen = buf[off + 1] << 8 & 0xff00 | buf[off] & 0xff; // Note: strLen is number of UTF-16-encoded characters.
		// Caps the count so the last byte read stays inside buf. E.g. length 100, off 90:
		// (100-90-1)/2 = 4, last byte read at 98.
		final int count = Math.max(0, Math.min(strLen, (buf.length - off - 1) / 2));
		final byte[] chars8 = new byte[count];
		for (int i = 0; i < count; i++) {
			// Keeps only the low byte of each UTF-16LE unit.
			chars8[i] = buf[off + 2 + i * 2];
		}
		return new String(chars8);
	}

	/**
	 * Resolves a string value stored in a binary XML file.
	 * 
	 * @param strIndexOffset
	 *            offset of the table of string offsets
	 * @param strTableOffset
	 *            offset of the string data the table entries are relative to
	 * @param strIdx
	 *            index of the string, or a negative value for none
	 */
	public static String resolveString(byte[] buf, int strIndexOffset, int strTableOffset, int strIdx) {
		if (strIdx < 0) {
			return null;
		}
		// Uses long so a huge index or offset cannot wrap around int and slip past the bounds
		// checks.
		final long idxPos = strIndexOffset + (long) strIdx * 4;
		if (idxPos < 0 || idxPos > buf.length - 4) {
			return null;
		}
		final long strOffset = (long) strTableOffset + readInt(buf, (int) idxPos);
		if (strOffset < 0 || strOffset > buf.length - 2) {
			return null;
		}
		return readString(buf, (int) strOffset);
	}

	private static boolean inBounds(byte[] buf, int off, int len) {
		// True when bytes off..off+len-1 all exist. E.g. length 24, off 0, len 24 is in bounds.
		return off >= 0 && off <= buf.length - len;
	}

	public static void logIndented(int indent, String line) {
		// Two spaces per level, capped at INDENT's length so deep nesting cannot overrun the
		// substring.
		Log.d("AndroidXMLDecompress", INDENT.substring(0, Math.min(indent * 2, INDENT.length())) + line);
	}

}
