/*
 * Encodes an AWT image with Jimi into an in-memory buffer, in the format named by formatName, and
 * writes the bytes through CryptoOp.writeEncrypted with the TEA cipher given at construction.
 * formatName is built once by the static initializer, and concatFiles separately joins two files
 * byte for byte into a third.
 */
package register;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

final class ImageWriter
{

    TEA cipher;
    private static String formatName;

    static 
    {
        // the format name is stored XOR-encoded with a five-character key
        char ac[] = "".toCharArray();
        int i = ac.length;
        int j = 0;
        while(j < i)
        {
            // Position j uses key character j % 5, so positions 0 and 5 share one.
            switch(j % 5)
            {
            case 0: // '\0'
                ac[j] ^= '?';
                break;

            case 1: // '\001'
                ac[j] ^= '\t';
                break;

            case 2: // '\002'
                ac[j] ^= 'H';
                break;

            case 3: // '\003'
                ac[j] ^= '7';
                break;

            default:
                ac[j] ^= '5';
                break;
            }
            j++;
        }

        formatName = new String(ac).intern();
    }

    ImageWriter(byte key[])
    {
        this(new TEA(key));
    }

    ImageWriter(TEA tea)
    {
        cipher = tea;
    }

    public void write(OutputStream out, Image image)
        throws Exception
    {
        // Buffering lets writeEncrypted get the whole encoded image as one array.
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        Jimi.putImage(formatName, image, encoded);
        byte data[] = encoded.toByteArray();
        CryptoOp.writeEncrypted(out, data, cipher);
    }

    private byte[] readBytes(String path)
        throws Exception
    {
        File file = new File(path);
        int length = (int)file.length();
        FileInputStream in = new FileInputStream(file);
        // Sized from File.length at call time and filled by a single read call.
        byte data[] = new byte[length];
        in.read(data);
        return data;
    }

    public void concatFiles(String first, String second, String target)
        throws Exception
    {
        // FileOutputStream creates or truncates the target; the first file's bytes come before the
        // second's.
        FileOutputStream out = new FileOutputStream(target);
        out.write(readBytes(first));
        out.write(readBytes(second));
        out.close();
    }


}
