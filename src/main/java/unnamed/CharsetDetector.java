package unnamed;

import java.nio.charset.Charset;

/** A simple charset detector. UTF-8 is favored, not doing any advanced sequence recognition.
 */
public final class CharsetDetector
{
	private byte[] data = null;
	private int length = 0;
	
		
	/** Constructor.
	 * @param d data to analyze.
	 */
	public CharsetDetector(byte[] d)
	{
		data = d;
		length = data.length;
	}
	
	
	/** Guesses the charset used by the underlying data, from its BOM or from byte statistics
	 * (UTF-8, UTF-16BE or UTF-16LE). The default charset is returned if no specific charset was found.
	 * @param findBOMOnly Only lookup for the presence of a BOM. If set to <code>true</code>, the
	 * default charset is returned if no BOM was found.
	 * @return The detected charset.
	 */
	public final Charset detectCharset(boolean findBOMOnly)
	{
		Charset cs = null;
		
		// Fewer than two bytes cannot hold a BOM, so such data goes straight to the statistics or
		// the default.
		if (length >= 2)
		{
			int byte1 = data[0] & 0xFF;
			int byte2 = data[1] & 0xFF;
			// Missing third and fourth bytes read as zero, so a two-byte array can still reach the
			// UTF-16 checks.
			int byte3 = (length >= 3) ? (data[2] & 0xFF) : 0;
			int byte4 = (length >= 4) ? (data[3] & 0xFF) : 0;
			
			// The UTF-8 BOM is tested first; the two-byte UTF-16 checks would never match its EF
			// BB prefix anyway.
			if ((byte1 == 0xEF) && (byte2 == 0xBB) && (byte3 == 0xBF))
				// UTF-8 with BOM
				cs = Charset.forName("UTF-8");
			else if ((byte1 == 0xFE) && (byte2 == 0xFF))
				// UTF-16 big-endian
				cs = Charset.forName("UTF-16BE");
			else if ((byte1 == 0xFF) && (byte2 == 0xFE))
				// UTF-16 little-endian
				cs = Charset.forName("UTF-16LE");
			else if ((byte1 == 0x00) && (byte2 == 0x00) && (byte3 == 0xFE) && (byte4 == 0xFF))
				// UTF-32 big-endian BOM
				cs = Charset.forName("UTF-16BE");
			else if ((byte1 == 0xFF) && (byte2 == 0xFE) && (byte3 == 0x00) && (byte4 == 0x00))
				// UTF-32 little-endian BOM
				cs = Charset.forName("UTF-16LE");
		}
		
		// If no BOM was detected, analyze the bytes
		if ((cs == null) && !findBOMOnly)
		{
			// Only prev_b1 is updated by the loop; the other two stay zero.
			int prev_b2 = 0;
			int prev_b3 = 0;
			int prev_b1 = 0;
			// Counters are long so they cannot overflow on arrays near the int length limit.
			long nbILUTF8 = 0;
			long nbValidUTF8 = 0;
			long nbEvenZero = 0;
			long nbOddZero = 0;
			
			for (int i = 0;  i < length;  i++)
			{
				// Unsigned value of the current byte
				int b = data[i] & 0xFF;
				
				// If the current byte is zero, record it in one of the zero counters, depending on its parity.
				// UTF-16 files often appear as byte-aligned ASCII characters separated by zeros.
				if (b == 0)
					if ((i % 2) == 0)
						nbEvenZero++;
					else
						nbOddZero++;
				
				// UTF-8 continuation bytes are 10xxxxxx, lead bytes of multi-byte sequences are 11xxxxxx
				if ((b & 0xC0) == 0x80)
				{
					// A continuation byte after another continuation byte counts neither way, so
					// longer sequences are not penalized.
					if ((prev_b1 & 0xC0) == 0xC0)
						// Continuation byte after a lead byte: valid
						nbValidUTF8++;
					else if ((prev_b1 & 0x80) == 0)
						// Continuation byte after an ASCII byte: invalid
						nbILUTF8++;
				}
				else if ((prev_b1 & 0xC0) == 0xC0)
				{
					// Lead byte not followed by a continuation byte: invalid
					nbILUTF8++;
				}
				
				// Save the previous byte
				prev_b1 = b;
			}
			
			// UTF-8 wins only with strictly more valid than invalid pairs; pure ASCII gives 0 and
			// 0 and falls to the zero ratios. Example: 100 bytes with 12 zeros at even offsets
			// gives 0.12, above 0.1, so UTF-16BE.
			if (nbValidUTF8 > nbILUTF8)
				cs = Charset.forName("UTF-8");
			else if ((float)nbEvenZero / (float)length > 0.1f)
				cs = Charset.forName("UTF-16BE");
			else if ((float)nbOddZero / (float)length > 0.1f)
				cs = Charset.forName("UTF-16LE");
			else
				cs = LogUtils.getDefaultCharset();
		}
		else if (cs == null)
		{
			// No BOM found
			cs = LogUtils.getDefaultCharset();
		}
		
		return cs;
	}
}
