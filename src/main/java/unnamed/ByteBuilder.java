/*
 * Growable byte buffer in the style of ArrayList. getData exposes the internal array, whose valid
 * bytes are only the first getSize(). trimTrailingZeros drops trailing zero bytes by shrinking the
 * size, not by reallocating the array.
 */
package unnamed;

public final class ByteBuilder
{
	private byte[] data = null;
	
	private int size = 0;
	
	public ByteBuilder(int initialCapacity)
	{
		if(initialCapacity < 0)
		{
			throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
		}
		else
		{
			this.data = new byte[initialCapacity];
		}
		
	}
	
	public ByteBuilder()
	{
		this(10);
	}
	
	public final boolean add(byte b)
	{
		int newSize = this.size + 1;
		ByteBuilder byteBuilder = this;
		int capacity = this.data.length;
		if(newSize > capacity)
		{
			byte[] oldData = byteBuilder.data;
			// Grows by half plus one; for example, capacity 10 becomes 16. The newSize check only
			// matters for capacity 0, which becomes 1.
			int newCapacity = (capacity * 3) / 2 + 1;
			if(newCapacity < newSize)
				newCapacity = newSize;
			
			byteBuilder.data = new byte[newCapacity];
			System.arraycopy(oldData, 0, byteBuilder.data, 0, byteBuilder.size);
		}
		this.data[this.size++] = b;
		return true;
	}
	
	public final int getSize()
	{
		return this.size;
	}
	
	public final byte[] getData()
	{
		return this.data;
	}
	
	/**
	 * An all-zero buffer ends with size 0.
	 */
	public final void trimTrailingZeros()
	{
		for(int i = this.size - 1; i >= 0; --i)
		{
			if(this.data[i] == 0)
				--this.size;
			else
				break;
		}
	}
}
