package app.crypto.sha1;

import java.security.InvalidKeyException;
import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class BlockCipher
       extends DesCipherBase {

    public final static String CIPHER_NAME = "".intern() ;

    private int subKeyA[] = new int[32];
    private int subKeyB[] = new int[32];

    private static String messages[] = {
        "" .intern(),
        "" .intern()
    } ;

    protected void setKey(Key key) throws InvalidKeyException {
        if ( ! (  key instanceof TripleDesKey || key instanceof SecretKeySpec ) ) {
            throw new InvalidKeyException(  messages[1]  ) ;
        }
        byte encoding[] = key.getEncoded() ;
        /*
         * first 8-byte key
         */
        byte key1[] = new byte[8] ;
        System.arraycopy(encoding, 0, key1, 0, 8) ;
        /*
         * second 8-byte key
         */
        byte key2[] = new byte[8] ;
        System.arraycopy(encoding, 8, key2, 0, 8) ;
        /*
         * third 8-byte key
         */
        byte key3[] = new byte[8] ;
        System.arraycopy(encoding, 16, key3, 0, 8) ;
        if ( mode == Cipher.ENCRYPT_MODE ) {
            makeKeySchedule( Cipher.ENCRYPT_MODE, key1, schedule ) ;
            makeKeySchedule( Cipher.DECRYPT_MODE, key2, subKeyA ) ;
            makeKeySchedule( Cipher.ENCRYPT_MODE, key3, subKeyB ) ;
        } else {
            makeKeySchedule( Cipher.DECRYPT_MODE, key1, schedule ) ;
            makeKeySchedule( Cipher.ENCRYPT_MODE, key2, subKeyA ) ;
            makeKeySchedule( Cipher.DECRYPT_MODE, key3, subKeyB ) ;
        }
    }

    protected int encryptBlock( byte source[], int sourceOffset, int sourceSize,
            byte target[], int targetOffset ) throws IllegalBlockSizeException
    {
        if ( sourceSize != 8 ) {
            throw new IllegalBlockSizeException( messages[0] ) ;
        }
        unpackBlock( source, sourceOffset, block ) ;
        applyRounds( block, schedule ) ;
        applyRounds( block, subKeyA ) ;
        applyRounds( block, subKeyB ) ;
        packBlock( block, target, targetOffset ) ;
        return sourceSize ;
    }

    protected int decryptBlock( byte source[], int sourceOffset, int sourceSize,
            byte target[], int targetOffset ) throws IllegalBlockSizeException
    {
        if ( sourceSize != 8 ) {
            throw new IllegalBlockSizeException( messages[0] ) ;
        }
        unpackBlock( source, sourceOffset, block ) ;
        applyRounds( block, subKeyB ) ;
        applyRounds( block, subKeyA ) ;
        applyRounds( block, schedule ) ;
        packBlock( block, target, targetOffset ) ;
        return sourceSize ;
    }

}
