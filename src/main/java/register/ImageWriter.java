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

    ImageWriter(byte abyte0[])
    {
        this(new TEA(abyte0));
    }

    ImageWriter(TEA tea)
    {
        cipher = tea;
    }

    public void write(OutputStream outputstream, Image image)
        throws Exception
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        Jimi.putImage(formatName, image, bytearrayoutputstream);
        byte abyte0[] = bytearrayoutputstream.toByteArray();
        CryptoOp.writeEncrypted(outputstream, abyte0, cipher);
    }

    private byte[] readBytes(String s)
        throws Exception
    {
        File file = new File(s);
        int i = (int)file.length();
        FileInputStream fileinputstream = new FileInputStream(file);
        byte abyte0[] = new byte[i];
        fileinputstream.read(abyte0);
        return abyte0;
    }

    public void concatFiles(String s, String s1, String s2)
        throws Exception
    {
        FileOutputStream fileoutputstream = new FileOutputStream(s2);
        fileoutputstream.write(readBytes(s));
        fileoutputstream.write(readBytes(s1));
        fileoutputstream.close();
    }


}
