/*
 * Reads a file line by line in a named charset, or the default one, on top of a read-only
 * RandomAccessFile. Bytes pass through an 8192-byte buffer, and read, getFilePointer and seek keep
 * it in step with the logical position, so a seek inside the loaded bytes only moves bufferPos.
 * nextLine collects bytes up to a CR or LF, takes in following terminator bytes, and seeks back
 * just past the last one before decoding.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class LineRandomAccessFile extends RandomAccessFile {
	/**
	 * Internal buffer
	 */
	private byte[] buffer = null;
	/**
	 * bufferPos is the next byte to hand out, and bufferLen is the count loaded by the last fill.
	 */
	private int bufferPos = 0, bufferLen = 0, bufferSize = 0;
	/**
	 * File offset just past the last loaded byte.
	 */
	private long bufferStart = 0;
	
	/**
	 * Indicates that end of file has been reached at last line read
	 * @see #isEof()
	 */
	private boolean eof = false;
	
	/**
	 * Decoder for transforming bytes to characters in given charset
	 */
	private CharsetDecoder decoder = null;
	
	/**
	 * Indicates that we're reading a potential multi-byte file.
	 */
	private boolean multiByte = false;
	
	private boolean asciiCompatible = true;
	
	public LineRandomAccessFile(
			final File file,
			final String codePage) throws Exception {
		this(file, 8192, codePage);
	}
	
	private LineRandomAccessFile(
			final File file,
			final int sizeBuff,
			final String codePage) throws Exception {
		super(file, "r" /* read-only */);
		resetBuffer();
		this.bufferSize = 8192;
		buffer = new byte[this.bufferSize];
		final Charset CS = (codePage == null ?
				LogUtils.getDefaultCharset() : Charset.forName(codePage));
		// Bad or unmappable bytes decode to the replacement character instead of failing the read.
		this.decoder = CS
			.newDecoder()
			.onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
		// Fewer than one char per byte marks a multi-byte charset; a UTF-16 decoder, for example,
		// reports 0.5.
		this.multiByte = (decoder.averageCharsPerByte() < 1f);
		asciiCompatible = LogUtils.canEncodeAscii(CS);
	}
	
	@Override
	public final int read() throws IOException {
		// Refills only when every loaded byte has been handed out, and advances bufferStart by the
		// count so getFilePointer stays right.
		if (bufferPos >= bufferLen) {
			int nbBytes = -1;
			if ((nbBytes = super.read(buffer, 0, bufferSize)) >= 0) {
				bufferStart += nbBytes;
				bufferLen = nbBytes;
				bufferPos = 0;
			}
			if (nbBytes < 0) {
				return -1;
			}
		}
		if (bufferLen == 0) {
			return -1;
		}
		return (buffer[bufferPos++] & 0xFF);
	}
	
	/**
	 * Must follow every seek of the underlying file, since it anchors bufferStart at the real
	 * pointer with an empty buffer.
	 */
	private void resetBuffer() throws IOException {
		bufferLen = 0;
		bufferPos = 0;
		bufferStart = super.getFilePointer();
	}
	
	@Override
	public final int read(byte[] b, int off, int len) throws IOException {
		if (len <= bufferLen - bufferPos) {
			System.arraycopy(buffer, bufferPos, b, off, len);
			bufferPos += len;
			return len;
		}
		for (int i = 0; i < len; ++i) {
			final int c = read();
			if (c == -1) {
				return i;
			}
			b[off + i] = (byte) c;
		}
		return len;
	}
	
	@Override
	public final long getFilePointer() {
		// For bufferStart 8192, bufferLen 8192 and bufferPos 100 the position is 100.
		return (bufferStart - bufferLen + bufferPos);
	}
	
	@Override
	public final void seek(final long pos) throws IOException {
		// n is how far pos lies before the end of the loaded bytes; seeking to 8000 with
		// bufferStart and bufferLen both 8192 gives n 192 and bufferPos 8000 without file access.
		int n = (int) (bufferStart - pos);
		if (n >= 0 && n <= bufferLen) {
			bufferPos = bufferLen - n;
		} else {
			super.seek(pos);
			resetBuffer();
		}
	}
	
	/**
	 * Reads the next line without its line terminators.
	 * Returns null if end of file is reached and nothing was read.
	 */
	public final String nextLine() throws IOException {
		final ByteBuilder sb = new ByteBuilder(80);
		int c = 0, lineCount = 0;
		eof = false;
		long pos1 = -1L;
		while (true) {
			c = read();
			if (c == '\n' || c == '\r') {
				lineCount++;
				pos1 = getFilePointer() - 1;
				sb.add((byte) c);
				int c2 = -1;
				while (true) {
					c2 = read();
					// After the first CR or LF, terminator bytes of the other kind are taken in,
					// and zero bytes too in a multi-byte charset.
					if ((c2 == '\r' || c2 == '\n') && c2 != c) {
						lineCount++;
						pos1 = getFilePointer() - 1;
						sb.add((byte) c2);
					} else if (multiByte && c2 == 0) {
						// NUL byte following a line terminator in a multi-byte charset
						sb.add((byte) c2);
					} else {
						break;
					}
				}
				break;
			}
			if (c == -1) {
				eof = true;
				break;
			}
			sb.add((byte) c);
		}
		// Seeking just past the last terminator puts back the look-ahead byte for the next call;
		// multi-byte charsets that cannot encode ASCII skip one byte more.
		if (pos1 >= 0) {
			long newPos = pos1 + 1;
			if (multiByte && !asciiCompatible) {
				newPos++;
			}
			seek(newPos);
		}
		if (eof && sb.getSize() == 0) {
			return null;
		}
		if (multiByte && (!eof) && asciiCompatible) {
			sb.trimTrailingZeros();
		}
		final ByteBuffer bb = ByteBuffer.wrap(
			sb.getData(), 0, sb.getSize());
		final CharBuffer cb = decoder.decode(bb);
		// Drops one character per CR or LF counted, so the result carries no terminators.
		final String res = new String(cb.array(), 0, cb.limit() - lineCount);
		return res;
	}
	
	/**
	 * Indicates that we reached end of file at last line read.
	 * @see #nextLine()
	 */
	public final boolean isEof() {
		return eof;
	}
	
}
