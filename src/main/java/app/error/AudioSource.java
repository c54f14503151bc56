/*
 * Audio I/O contract with an int-returning open and a void close for each side. Data moves through
 * a byte buffer with an explicit size, and each read or write returns an int.
 */
package app.error;

public interface AudioSource {
    void closeInput();

    void closeOutput();

    int openInput();

    int openOutput();

    int readData(byte[] buffer, int size);

    int writeData(byte[] buffer, int size);
}
