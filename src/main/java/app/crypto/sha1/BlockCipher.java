package app.crypto.sha1;

import java.security.InvalidKeyException;
import java.security.Key;
import javax.crypto.Cipher;
import lib.crypto.InvalidBlockException;
import lib.crypto.InvalidDataException;
import lib.crypto.key.SymmetricKey;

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
        if ( ! (  key instanceof TripleDesKey || key instanceof SymmetricKey ) ) {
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
        if ( mode == Cipher.ENCRYPT_MODE ) {
            makeKeySchedule( Cipher.ENCRYPT_MODE, p, schedule ) ;
            makeKeySchedule( Cipher.DECRYPT_MODE, subKey, subKeyA ) ;
            makeKeySchedule( Cipher.ENCRYPT_MODE, subKeyB_Data, subKeyB ) ;
        } else {
            makeKeySchedule( Cipher.DECRYPT_MODE, p, schedule ) ;
            makeKeySchedule( Cipher.ENCRYPT_MODE, subKey, subKeyA ) ;
            makeKeySchedule( Cipher.DECRYPT_MODE, subKeyB_Data, subKeyB ) ;
        }
    }

    protected int encryptBlock( byte source[], int sourceOffset, int sourceSize,
            byte target[], int targetOffset ) throws InvalidBlockException
    {
        if ( sourceSize != 8 ) {
            throw new InvalidBlockException( messages[0] ) ;
        }
        unpackBlock( source, sourceOffset, block ) ;
        applyRounds( block, schedule ) ;
        applyRounds( block, subKeyA ) ;
        applyRounds( block, subKeyB ) ;
        packBlock( block, target, targetOffset ) ;
        return sourceSize ;
    }

    protected int decryptBlock( byte source[], int sourceOffset, int sourceSize,
            byte target[], int targetOffset ) throws InvalidDataException
    {
        if ( sourceSize != 8 ) {
            throw new InvalidDataException( messages[0] ) ;
        }
        unpackBlock( source, sourceOffset, block ) ;
        applyRounds( block, subKeyB ) ;
        applyRounds( block, subKeyA ) ;
        applyRounds( block, schedule ) ;
        packBlock( block, target, targetOffset ) ;
        return sourceSize ;
    }

}
