/*
 * Holds an RSA private key in CRT form and turns it into nested tag-length-value bytes and back,
 * using KeyEncodingUtil for tags, lengths and integers. encodeKey builds an inner sequence of a
 * version and eight integers, wraps it in an octet string after a version and algorithm
 * identifier, and wraps that in an outer sequence. decodeKey walks the same layers in the same
 * order, so both methods must change together.
 */
package app.crypto.sha1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

public class RsaPrivateCrtKey extends RsaKeyBase implements RSAPrivateCrtKey {

	private static String formatName = "".intern(); 
	public static final String algorithmName = "".intern();
	
	/**
	 * The modulus and publicExponent fields read and written here come from RsaKeyBase.
	 */
	protected BigInteger crtCoefficient;
	protected BigInteger primeExponentQ;
	protected BigInteger primeExponentP;
	protected BigInteger primeQ;
	protected BigInteger primeP;
	protected BigInteger privateExponent;
	protected BigInteger reservedPrimeH;
	protected BigInteger reservedPrimeI;

	/**
	 * Leaves every field null, so toString throws NullPointerException until the fields are
	 * filled.
	 */
	public RsaPrivateCrtKey() {
	}

	/**
	 * All fields are filled from the parse; an IOException while reading is rethrown as an Error.
	 */
	public RsaPrivateCrtKey(byte[] encoded) {
		decodeKey(encoded);
	}
	
	/**
	 * Stores the values as given, with no check that the primes, exponents and coefficient fit the
	 * modulus.
	 */
	public RsaPrivateCrtKey(BigInteger modulus, BigInteger privateExponent, BigInteger publicExponent,
			BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ,
			BigInteger crtCoefficient) {
		super(modulus, publicExponent);
		this.privateExponent = privateExponent;
		this.primeP = primeP;
		this.primeQ = primeQ;
		this.primeExponentP = primeExponentP;
		this.primeExponentQ = primeExponentQ;
		this.crtCoefficient = crtCoefficient;
	}

	public String getFormat() {
		return formatName;
	}

	/**
	 * Builds a new array from the current field values on each call.
	 */
	public byte[] getEncoded() {
		return encodeKey();
	}

	public BigInteger getPrivateExponent() {
		return privateExponent;
	}

	public BigInteger getPrimeP() {
		return primeP;
	}

	public BigInteger getPrimeQ() {
		return primeQ;
	}

	public BigInteger getPrimeExponentP() {
		return primeExponentP;
	}

	public BigInteger getPrimeExponentQ() {
		return primeExponentQ;
	}

	public BigInteger getCrtCoefficient() {
		return crtCoefficient;
	}
	
	public String toString() {
		// the public parts only: the private exponent and the primes stay out of logs and prints
		return new StringBuffer().append(modulus.toString(16)).append("").append(publicExponent.toString(16))
				.toString();
	}
	
	// Builds the key bytes as nested tagged, length-prefixed blocks, innermost first.
	private byte[] encodeKey() {
		try {
			ByteArrayOutputStream innerBuffer = new ByteArrayOutputStream();
			// decodeKey skips exactly version.length bytes here rather than reading them back.
			innerBuffer.write(KeyEncodingUtil.version);
			KeyEncodingUtil.writeInteger(innerBuffer, modulus);
			KeyEncodingUtil.writeInteger(innerBuffer, privateExponent);
			KeyEncodingUtil.writeInteger(innerBuffer, publicExponent);
			KeyEncodingUtil.writeInteger(innerBuffer, primeP);
			KeyEncodingUtil.writeInteger(innerBuffer, primeQ);
			KeyEncodingUtil.writeInteger(innerBuffer, primeExponentP);
			KeyEncodingUtil.writeInteger(innerBuffer, primeExponentQ);
			KeyEncodingUtil.writeInteger(innerBuffer, crtCoefficient);
			byte[] inner = innerBuffer.toByteArray();

			ByteArrayOutputStream encodedKeyBuffer = new ByteArrayOutputStream();
			// The sequence tag is OR-ed with the constructed flag to form a single tag byte.
			encodedKeyBuffer.write(KeyEncodingUtil.sequenceTag | KeyEncodingUtil.constructedFlag);
			KeyEncodingUtil.writeLength(encodedKeyBuffer, inner.length);
			encodedKeyBuffer.write(inner);
			byte[] encoded = encodedKeyBuffer.toByteArray();

			ByteArrayOutputStream midBuffer = new ByteArrayOutputStream();
			midBuffer.write(KeyEncodingUtil.version);
			midBuffer.write(KeyEncodingUtil.algorithmIdentifier);
			// The octet string's content is the whole encoded inner sequence, including its own
			// tag and length.
			midBuffer.write(KeyEncodingUtil.octetStringTag);
			KeyEncodingUtil.writeLength(midBuffer, encoded.length);
			midBuffer.write(encoded);
			byte[] midRep = midBuffer.toByteArray();

			ByteArrayOutputStream outerBuffer = new ByteArrayOutputStream();
			outerBuffer.write(KeyEncodingUtil.sequenceTag | KeyEncodingUtil.constructedFlag);
			// This length covers the version, the algorithm identifier and the octet string
			// together.
			KeyEncodingUtil.writeLength(outerBuffer, midRep.length);
			outerBuffer.write(midRep);

			return outerBuffer.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExceptionInInitializerError(e);
		}
	}

	private void decodeKey(byte[] encoded) {
		ByteArrayInputStream bibs = new ByteArrayInputStream(encoded);
		try {
			// The tag and length values are read and discarded, not checked.
			KeyEncodingUtil.readTag(bibs);
			KeyEncodingUtil.readLength(bibs);
			// The version and algorithm identifier are skipped by their lengths, not compared.
			bibs.skip(KeyEncodingUtil.version.length);
			bibs.skip(KeyEncodingUtil.algorithmIdentifier.length);
			// These are the octet string header, then the inner sequence header.
			KeyEncodingUtil.readTag(bibs);
			KeyEncodingUtil.readLength(bibs);
			KeyEncodingUtil.readTag(bibs);
			KeyEncodingUtil.readLength(bibs);
			bibs.skip(KeyEncodingUtil.version.length);

			// The eight integers must be read in the same order that encodeKey writes them.
			modulus = KeyEncodingUtil.readInteger(bibs);
			privateExponent = KeyEncodingUtil.readInteger(bibs);
			publicExponent = KeyEncodingUtil.readInteger(bibs);
			primeP = KeyEncodingUtil.readInteger(bibs);
			primeQ = KeyEncodingUtil.readInteger(bibs);
			primeExponentP = KeyEncodingUtil.readInteger(bibs);
			primeExponentQ = KeyEncodingUtil.readInteger(bibs);
			crtCoefficient = KeyEncodingUtil.readInteger(bibs);
		} catch (IOException e) {
			e.printStackTrace();
			throw new ExceptionInInitializerError(e);
		}
	}
}
