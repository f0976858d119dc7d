package app.crypto.sha1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;

import org.junit.Test;

import register.MD5;

/** The digests and ciphers against published test vectors. */
public class CryptoVectorsTest {
	private static byte[] hex(String s) {
		byte[] b = new BigInteger("1" + s, 16).toByteArray();
		return java.util.Arrays.copyOfRange(b, 1, b.length);
	}

	private static String digest(MessageDigest md, String text) {
		return MD5.toHex(md.digest(text.getBytes()));
	}

	@Test(timeout = 10000)
	public void digestsGiveTheFips180AndRfc1321Vectors() {
		String sha1 = "a9993e364706816aba3e25717850c26c9cd0d89d";
		assertEquals(sha1, digest(new Sha1Digest(), "abc"));
		assertEquals(sha1, digest(new Sha1Digest2(), "abc"));
		String twoBlocks = "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq";
		assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1", digest(new Sha1Digest(), twoBlocks));
		assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1", digest(new Sha1Digest2(), twoBlocks));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", digest(new Md5Digest(), "abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", new MD5("").hexDigest());
		assertEquals("57edf4a22be3c955ac49da2e2107b67a",
				new MD5("12345678901234567890123456789012345678901234567890123456789012345678901234567890").hexDigest());
	}

	@Test(timeout = 10000)
	public void ideaGivesTheVectorAndDecryptsIt() throws Exception {
		IdeaCipher idea = new IdeaCipher();
		IdeaKey key = new IdeaKey(hex("00010002000300040005000600070008"));
		idea.engineInit(Cipher.ENCRYPT_MODE, key, null);
		byte[] cipher = idea.engineDoFinal(hex("0000000100020003"), 0, 8);
		assertArrayEquals(hex("11fbed2b01986de5"), cipher);
		idea.engineInit(Cipher.DECRYPT_MODE, key, null);
		assertArrayEquals(hex("0000000100020003"), idea.engineDoFinal(cipher, 0, 8));
	}

	@Test(timeout = 10000)
	public void tripleDesGivesTheSp80067VectorAndDecryptsIt() throws Exception {
		BlockCipher des3 = new BlockCipher();
		TripleDesKey key = new TripleDesKey(hex("0123456789abcdef23456789abcdef01456789abcdef0123"));
		byte[] plain = "The qufck brown fox jump".getBytes();
		des3.engineInit(Cipher.ENCRYPT_MODE, key, null);
		byte[] cipher = des3.engineDoFinal(plain, 0, plain.length);
		assertArrayEquals(hex("a826fd8ce53b855fcce21c8112256fe668d5c05dd9b6b900"), cipher);
		des3.engineInit(Cipher.DECRYPT_MODE, key, null);
		assertArrayEquals(plain, des3.engineDoFinal(cipher, 0, cipher.length));
	}

	@Test(timeout = 20000)
	public void anRsaCrtKeyReadsBackFromItsEncoding() throws Exception {
		java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		java.security.interfaces.RSAPrivateCrtKey k =
				(java.security.interfaces.RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
		RsaPrivateCrtKey key = new RsaPrivateCrtKey(k.getModulus(), k.getPrivateExponent(), k.getPublicExponent(),
				k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
		RsaPrivateCrtKey back = new RsaPrivateCrtKey(key.getEncoded());
		assertEquals(key.toString(), back.toString());
		assertArrayEquals(key.getEncoded(), back.getEncoded());
		assertEquals(k.getPrivateExponent(), back.getPrivateExponent());
		// its text shows the public parts only
		assertTrue(key.toString().contains(k.getModulus().toString(16)));
		assertFalse(key.toString().contains(k.getPrivateExponent().toString(16)));
		assertFalse(key.toString().contains(k.getPrimeP().toString(16)));
	}

	@Test(timeout = 10000, expected = javax.crypto.IllegalBlockSizeException.class)
	public void aPartBlockIsRefused() throws Exception {
		BlockCipher des3 = new BlockCipher();
		des3.engineInit(Cipher.ENCRYPT_MODE, new TripleDesKey(new byte[24]), null);
		des3.engineDoFinal(new byte[12], 0, 12);
	}
}
