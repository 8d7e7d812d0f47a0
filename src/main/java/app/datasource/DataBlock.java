/*
 * Holds a fixed 41-byte payload buffer and a redirect URL string.
 */
package app.datasource;

public class DataBlock {
    public byte[] payload;
    public String redirectUrl;

    public DataBlock()
    {
        payload = new byte[40+1];
    }

}
