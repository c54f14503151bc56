/*
 * Decodes one byte stream into another and leaves the format to subclass hooks. decodeBuffer calls
 * decodeStart once. It then repeats getLineLength, a run of decodeAtom calls and decodeLineSuffix
 * until a hook throws CEStreamExhausted, which ends the loop and runs decodeEnd. The array, String
 * and ByteBuffer methods all route through decodeBuffer and collect its output in memory.
 */
package com.alvotec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

abstract public class ByteBlockDecoder {
   
    protected abstract int bytesPerAtom();

    
    protected abstract int bytesPerLine();

    
    protected void decodeStart(PushbackInputStream inStream,
			       OutputStream outStream) throws IOException {
	return;
    }

    
    protected void decodeEnd(PushbackInputStream inStream,
			     OutputStream outStream) throws IOException {
	return;
    }

    
    protected void decodeLineSuffix(PushbackInputStream inStream,
				    OutputStream outStream)
	throws IOException {
	return;
    }

    
    /**
     * The default throws CEStreamExhausted at once, so a subclass must override it to decode
     * anything; l is either bytesPerAtom() or the shorter tail of the line.
     */
    protected void decodeAtom(PushbackInputStream inStream,
			      OutputStream outStream, int l)
	throws IOException {
	throw new CEStreamExhausted();
    }

    
    protected int getLineLength(PushbackInputStream inStream,
				OutputStream outStream) throws IOException {
	return bytesPerLine();
    }

    
    public void decodeBuffer(InputStream aStream, OutputStream bStream)
	throws IOException {
	int readLength;
	int totalLength = 0;
 	// The default one-byte pushback lets hooks unread a single byte they have peeked at.
 	PushbackInputStream inStream = new PushbackInputStream(aStream);

	decodeStart(inStream, bStream);

	try {

  	    do {

		/*
		 * interpret the amount of data in this line.
		 */
		readLength = getLineLength(inStream, bStream);

		/*
		 * decode and write out a line's worth of data.
		 */
		int i = 0;
		// Full atoms run while another one still fits below the line length. With 4-byte atoms and
		// readLength 10, atoms run at i=0 and i=4, then the else branch decodes 2 bytes. With
		// readLength 8 the loop stops at i=4 and the if branch decodes the last 4.
		for (i = 0; i + bytesPerAtom() < readLength;
		     i += bytesPerAtom()) {

		    decodeAtom(inStream, bStream, bytesPerAtom());
		    totalLength += bytesPerAtom();
		}
		if (i + bytesPerAtom() == readLength) {
		    decodeAtom(inStream, bStream, bytesPerAtom());
		    totalLength += bytesPerAtom();
		} else {
		    decodeAtom(inStream, bStream, readLength - i);
		    totalLength += readLength;
		}

		/*
		 * if there is a line separator in the stream, read past it.
		 */
		decodeLineSuffix(inStream, bStream);
	    } while(true);
	} catch (CEStreamExhausted e) {
	    // the end of the input ends decoding
	    decodeEnd(inStream, bStream);
	}
    }

    
    public byte[] decodeBufferToBytes(InputStream aStream) throws IOException {
        ByteArrayOutputStream bOps = new ByteArrayOutputStream();
        decodeBuffer(aStream, bOps);
        return bOps.toByteArray();
    }

    
    public byte[] decodeTextToBytes(String input) throws IOException
    { 
        byte[] bytes = new byte[input.length()];
        
        // Only the low-order 8 bits of each char are kept.
        input.getBytes(0, input.length(), bytes, 0);
        ByteArrayInputStream bInps = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream bOps = new ByteArrayOutputStream();

        decodeBuffer(bInps, bOps);
        return bOps.toByteArray(); 
    }

    
    public ByteBuffer decodeBufferToBuffer(InputStream aStream) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(decodeBufferToBytes(aStream));
            return buffer;
    }

    
    public ByteBuffer decodeTextToBuffer(String input) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(decodeTextToBytes(input));
        return buffer;
    }


    
    /**
     * Fills buf from offset one byte at a time; reading 2 of 4 bytes returns 2, and a full read
     * returns maxLength.
     */
    protected int readBytes(InputStream aStream, byte[] buf, int offset,
			    int maxLength) throws IOException {
	int i, c;

	for (i = 0; i < maxLength; i++) {
	    c = aStream.read();
	    if (c == -1) {
		// -1 only when nothing could be read at all
		return i == 0 ? -1 : i;
	    }
	    buf[i + offset] = (byte)c;
	}

	return maxLength;

    }
}
