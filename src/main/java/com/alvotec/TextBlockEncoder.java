/*
 * Encodes bytes as text. Input is read in blocks of bytesPerLine() bytes, each block goes to
 * encodeAtom in pieces of bytesPerAtom(), and subclass hooks wrap each line and the whole output.
 * encodeStream writes the line suffix only after full blocks, while encodeLines writes it after
 * every block. encodeBufferPrefix creates the PrintStream in printer that the default
 * encodeLineSuffix writes through, so it must run first. The String, array and ByteBuffer entry
 * points all reduce to these two stream methods.
 */
package com.alvotec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

abstract public class TextBlockEncoder {

    
    protected abstract int bytesPerAtom();

    
    protected abstract int bytesPerLine();


    
    /**
     * Writes buffer[offset, offset+len); len is bytesPerAtom() except for the tail of a short
     * block.
     */
    protected abstract void encodeAtom(OutputStream aStream,
				       byte[] buffer, int offset, int len) throws IOException;

    
    protected void encodeLinePrefix(OutputStream aStream, int aLength)
	throws IOException {

    }

    
    protected void encodeLineSuffix(OutputStream aStream) throws IOException {
	printer.println();
    }

    
    /**
     * An override that skips this leaves printer unset or bound to an earlier stream.
     */
    protected void encodeBufferPrefix(OutputStream aStream) throws IOException {
	printer = new PrintStream (aStream);
    }

    
    protected void encodeBufferSuffix(OutputStream aStream) throws IOException {

    }
    
    
    /**
     * read() gives -1 only at the end of input, so a count below buffer.length means the input is
     * used up, and 0 means nothing was left.
     */
    protected int readBlock(InputStream inStream, byte[] buffer)
    throws IOException
    {
        int count = 0;

        for (int i = 0; i < buffer.length; i++)
        {
            int d;

            d = inStream.read();
            if (d == -1)
                break;
      
            buffer[i] = (byte) d;
            count++;
        }
  
        return count;
    }
    
    
    public void encodeStream(InputStream inStream, OutputStream outStream)
    throws IOException
    {
        int j;
        int numBytes;
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        while (true)
        {
            numBytes = readBlock(inStream, tmpbuffer);
            if (numBytes == 0)
                break;
            
            encodeLinePrefix(outStream, numBytes);
            
            // With 3-byte atoms, a 43-byte block gives 3-byte atoms at j=0 through 39 and a 1-byte
            // atom at j=42, since 42+3 exceeds 43.
            for (j = 0; j < numBytes; j += bytesPerAtom ())
            {
                if ((j + bytesPerAtom()) <= numBytes)
                    encodeAtom (outStream, tmpbuffer, j, bytesPerAtom());
                else
                    encodeAtom (outStream, tmpbuffer, j, (numBytes)-j);
            }
            // A short block ends the output with no suffix. An input whose length is a multiple of
            // bytesPerLine() ends after a suffix, when the next read returns 0.
            if (numBytes < bytesPerLine ())
                break;
            else
                encodeLineSuffix(outStream);
        }
        encodeBufferSuffix(outStream);
    }


    
    public String encodeBufferToString(ByteBuffer buffer)
    {
        return encodeBytesToString(bufferToBytes(buffer));
    }

    
    public String encodeBytesToString(byte[] input) 
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        
        try
        {
            encodeStream(inStream, outStream);
            // ISO-8859-1 maps each output byte to exactly one char.
            return outStream.toString("8859_1");
        }
        catch (Exception e)
        {
            // Any failure, including an IOException from a subclass hook, becomes an Error, so
            // callers see no checked exception.
            throw  new Error("CharacterEncoder.encode internal error");
        }
    }

    
    public void encodeBufferToStream(ByteBuffer buffer, OutputStream outStream) throws IOException
    {
        byte[] bytes = bufferToBytes(buffer);
        
        encodeBytesToStream(bytes, outStream);
    }

    
    public void encodeBytesToStream(byte[] input, OutputStream outStream) throws IOException
    {
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        encodeStream(inStream, outStream);
    }

    
    public void encodeLines(InputStream inStream, OutputStream outStream) 
	throws IOException {
	int	j;
	int	numBytes;
        byte tmpbuffer[] = new byte[bytesPerLine()];
  
	encodeBufferPrefix(outStream);

	while (true) {
	    numBytes = readBlock (inStream, tmpbuffer);
	    if (numBytes == 0) {
		break;
	    }
	    encodeLinePrefix(outStream, numBytes);
	    
	    for (j = 0; j < numBytes; j += bytesPerAtom()) {
		if ((j + bytesPerAtom()) <= numBytes) {
		    encodeAtom (outStream, tmpbuffer, j, bytesPerAtom());
		} else {
		    encodeAtom (outStream, tmpbuffer, j, (numBytes)-j);
		}
	    }
	    // every line, including the last one, ends with a line suffix
	    encodeLineSuffix(outStream);
	    if (numBytes < bytesPerLine ()) {
		break;
            }
        }
	encodeBufferSuffix(outStream);
    }

    
    public String encodeBufferToLines(ByteBuffer buffer)
    {
        return encodeBytesToLines(bufferToBytes(buffer));
    }

    
    public String encodeBytesToLines(byte[] input)
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        
        try
        {
            encodeLines(inStream, outStream);
        }
        catch (Exception e)
        {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        // Uses the platform default charset, unlike encodeBytesToString.
        return outStream.toString();
    }
        
    /**
     * When the backing array is exactly the buffer's content (position 0, limit at capacity), that
     * array is returned itself rather than copied, and the position jumps to the limit. Otherwise
     * the remaining bytes are copied by get. Either way the buffer ends fully consumed.
     */
    private byte[] bufferToBytes( ByteBuffer buffer )
    {
        byte[] bytes = null;
        if ( buffer.hasArray() )
        {
            byte[] array = buffer.array();
            if ( (array.length == buffer.capacity() ) && ( array.length == buffer.remaining() )  )
            {
                bytes = array;
                ((Buffer) buffer).position( buffer.limit() );
            }
        }
        if ( bytes == null )
        {
            bytes = new byte[ buffer.remaining() ];
            buffer.get( bytes );
        }
        return bytes;
    }
    
    
    public void encodeBufferToLinesStream(ByteBuffer buffer, OutputStream outStream) throws IOException
    {
        byte[] bytes = bufferToBytes(buffer);
    
        encodeBytesToLinesStream(bytes, outStream);
    
    }
    
    public void encodeBytesToLinesStream(byte[] input, OutputStream outStream) throws IOException
    {
        ByteArrayInputStream inStream = new ByteArrayInputStream(input);
        encodeLines(inStream, outStream);
    }

    /**
     * Reassigned by each encodeBufferPrefix call and read by the default encodeLineSuffix.
     */
    protected PrintStream printer;
}
