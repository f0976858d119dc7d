package app.crypto.sha1;

import java.security.InvalidKeyException;
import java.security.Key;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class BlockCipher
       extends CipherBase {

    public final static String CIPHER_NAME = "".intern() ;

    private int subKeyA[] = new int[32];
    private int subKeyB[] = new int[32];

    private static String messages[] = {
        "" .intern(),
        "" .intern()
    } ;

    protected void setKey(Key key) throws InvalidKeyException {
        if ( ! (  key instanceof CipherKey || key instanceof SecretKeySpec ) ) {
            throw new InvalidKeyException(  messages[1]  ) ;
        }
        byte encoding[] = key.getEncoded() ;
        /*
         * first 8-byte key
         */
        byte p[] = new byte[8] ;
        System.arraycopy(encoding, 0, p, 0, 8) ;
        /*
         * second 8-byte key
         */
        byte subKey[] = new byte[8] ;
        System.arraycopy(encoding, 8, subKey, 0, 8) ;
        /*
         * third 8-byte key
         */
        byte subKeyB_Data[] = new byte[8] ;
        System.arraycopy(encoding, 16, subKeyB_Data, 0, 8) ;
        if ( mode == 1 ) {
            makeKeySchedule( 1, p, schedule ) ;
            makeKeySchedule( 2, subKey, subKeyA ) ;
            makeKeySchedule( 1, subKeyB_Data, subKeyB ) ;
        } else {
            makeKeySchedule( 2, p, schedule ) ;
            makeKeySchedule( 1, subKey, subKeyA ) ;
            makeKeySchedule( 2, subKeyB_Data, subKeyB ) ;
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
