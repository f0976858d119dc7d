/*
 * Turns encrypted blocks from streams or files into AWT images, using the one TEA cipher given at
 * construction for every CryptoOp call. read and readFile pass the block straight to the default
 * Toolkit. readVerifiedImage and verify first take a header block and run it through
 * CryptoOp.decryptBytes as well. They read a flag, a stored digest and an owner string from it as
 * serialized objects, then read a second block, hash it and compare the hash with the stored
 * digest through checksumMatches.
 */
package register;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

public final class ImageReader
{

    TEA cipher;

    public ImageReader(byte key[])
    {
        this(new TEA(key));
    }

    public ImageReader(TEA tea)
    {
        cipher = tea;
    }

    public Image read(InputStream in)
        throws Exception
    {
        byte data[] = CryptoOp.readEncrypted(in, cipher);
        // Toolkit.createImage may decode the data lazily, so malformed bytes need not fail at this
        // call.
        return Toolkit.getDefaultToolkit().createImage(data);
    }

    public Image readFile(String path)
        throws Exception
    {
        byte data[] = CryptoOp.readEncrypted(new FileInputStream(path), cipher);
        return Toolkit.getDefaultToolkit().createImage(data);
    }

    /**
     * Returns null on a rejected flag, an owner other than s or a digest mismatch; the image block
     * is read from the same stream right after the header.
     */
    public Image readVerifiedImage(InputStream inputstream, boolean flag, String s)
        throws Exception
    {
        // header: a flag, the expected MD5 of the image data and an owner string
        byte abyte0[] = CryptoOp.readEncrypted(inputstream, cipher);
        // The header bytes get a second decryption pass on top of readEncrypted.
        byte abyte2[] = CryptoOp.decryptBytes(abyte0, cipher);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte2);
        ObjectInputStream objectinputstream = new ObjectInputStream(bytearrayinputstream);
        // The filter must be set before the first readObject; any other class in the header is
        // rejected with an InvalidClassException.
        restrictHeaderTypes(objectinputstream);
        // A first object that is not a Boolean fails with ClassCastException, and a null one with
        // NullPointerException.
        boolean flag1 = ((Boolean)objectinputstream.readObject()).booleanValue();
        // With flowControl at zero, a true header flag goes on, while a false one is replaced by
        // the caller's flag: header false with flag true returns null, and with flag false it goes
        // on.
        if(JDlgLogin.flowControl != 0 || !flag1)
        {
            if(JDlgLogin.flowControl == 0)
                flag1 = flag;
            if(flag1)
                return null;
        }
        byte abyte1[] = (byte[])objectinputstream.readObject();
        String s1 = (String)objectinputstream.readObject();
        if(s1.equals(s))
        {
            byte abyte3[] = CryptoOp.readEncrypted(inputstream, cipher);
            // Hashed with MD5 here, whereas verify uses Checksum.digestBytes for the same
            // comparison.
            byte abyte4[] = MD5.hashBytes(abyte3);
            if(checksumMatches(abyte4, abyte1))
                return Toolkit.getDefaultToolkit().createImage(abyte3);
        }
        return null;
    }

    /**
     * Reads the header from the first stream and the image block from the second; with flowControl
     * at zero it returns true only when the owner equals s and the image digest matches the
     * header's.
     */
    public boolean verify(InputStream inputstream, InputStream inputstream1, boolean flag, String s)
        throws Exception
    {
        byte abyte0[] = CryptoOp.readEncrypted(inputstream, cipher);
        byte abyte2[] = CryptoOp.decryptBytes(abyte0, cipher);
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte2);
        ObjectInputStream objectinputstream = new ObjectInputStream(bytearrayinputstream);
        restrictHeaderTypes(objectinputstream);
        boolean flag1 = ((Boolean)objectinputstream.readObject()).booleanValue();
        if(JDlgLogin.flowControl != 0)
            return flag1;
        if(!flag1 && flag)
            return false;
        byte abyte1[] = (byte[])objectinputstream.readObject();
        boolean flag2 = ((String)objectinputstream.readObject()).equals(s);
        if(!(JDlgLogin.flowControl != 0))
        {
            if(flag2)
            {
                byte abyte3[] = CryptoOp.readEncrypted(inputstream1, cipher);
                flag2 = checksumMatches(Checksum.digestBytes(abyte3), abyte1);
                if(!(JDlgLogin.flowControl != 0))
                {
                    if(flag2)
                        flag2 = true;
                    else
                        flag2 = false;
                }
                return flag2;
            }
            flag2 = false;
        }
        return flag2;
    }

    /**
     * Patterns are checked left to right, so the three listed types pass and the trailing !*
     * rejects every other class.
     */
    private static void restrictHeaderTypes(ObjectInputStream objectinputstream)
    {
        objectinputstream.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.Boolean;java.lang.String;[B;!*"));
    }

    /**
     * With flowControl at zero, differing lengths give false and two empty arrays give true; {1,2}
     * against {1,3} returns false at index 1.
     */
    private boolean checksumMatches(byte abyte0[], byte abyte1[])
    {
        int i = abyte0.length;
        if(!(JDlgLogin.flowControl != 0))
        {
            if(i != abyte1.length)
                return false;
            i = 0;
        }
        for(int j = i; j < abyte0.length; j++)
        {
            if(JDlgLogin.flowControl != 0)
            {
                return (abyte0[j] & 1) != 0;
            }
            if(JDlgLogin.flowControl != 0)
            {
                return (abyte0[j] & 1) != 0;
            }
            if(abyte0[j] != abyte1[j])
            {
                return false;
            }
        }

        return true;
    }

}
