package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads lines from a Reader through a 16384-char buffer and tracks the absolute character
 * position.
 */
public final class SftpLineReader
{
   
   private char[] buffer = null;
   // next position to be used
   private int bufferPos = 0;
   // chars in current buffer
   private int bufferCount = 0;
   // current buffer size
   private int bufferSize = 0;
   // total chars read so far, including the initial offset
   private long totalRead = 0;
   private boolean endOfInput = false;
   // position at which input ends, -1 for none
   private long expectedSize = -1;
   private Reader reader = null;
   
   public SftpLineReader(Reader reader, int readerBufferSize, long totalRead)
   {
      this.reader = reader;
      bufferPos = bufferCount = 0;
      bufferSize = 16384;
      buffer = new char[bufferSize];
      // Starts counting from this offset so positions are absolute.
      this.totalRead = totalRead;
   }
   
   private final int readChar() throws IOException
   {
      if (expectedSize >= 0 && getPosition() >= expectedSize) return -1;
      if (bufferPos >= bufferCount)
      {
         SftpLineReader self = this;
         int nb = self.reader.read(self.buffer, 0, self.bufferSize);
         if (nb >= 0)
         {
            this.totalRead += nb;
            this.bufferCount = nb;
            this.bufferPos = 0;
         }
         if (nb < 0) return -1;
      }
      // A read of zero chars is also treated as end of input.
      if (bufferCount == 0) return -1;
      return buffer[bufferPos++];
   }
   
   /**
    * Example: offset 60, one 40-char chunk read (totalRead 100), bufferPos 10: 100 - 40 + 10 = 70.
    */
   public final long getPosition()
   {
      return totalRead - bufferCount + bufferPos;
   }
   
   /**
    * Makes getPosition() return the given position from now on.
    */
   public final void setPosition(long position)
   {
      totalRead = position + bufferCount - bufferPos;
   }
   
   /**
    * Input ends when getPosition() reaches the given size, whatever the Reader still holds.
    */
   public final void setExpectedSize(int size)
   {
      expectedSize = size;
   }
   
   public final String nextLine() throws IOException
   {
      StringBuilder sb = new StringBuilder(80);
      endOfInput = false;
      while (true)
      {
         int chr = readChar();
         if (chr == 13 || chr == 10)
         {
            // a different line-break char right after belongs to the same line end
            int peek = readChar();
            // CR LF and LF CR count as one break; CR CR and LF LF are two. The peeked char is put
            // back unless it belongs to this break or is end of input.
            if (((peek != 13 && peek != 10) || peek == chr) && peek != -1)
               bufferPos--; // put back peek char
            break;
         }
         if (chr == -1)
         {
            endOfInput = true;
            break;
         }
         sb.append((char) chr);
      }
      // null only when input ended with nothing read. A last line without a break is returned,
      // with endOfInput set.
      if (endOfInput && sb.length() == 0) return null;
      return sb.toString();
   }
   
   public final void close() throws IOException
   {
      reader.close();
   }
   
   public final boolean isEndOfInput()
   {
      return endOfInput;
   }

}
