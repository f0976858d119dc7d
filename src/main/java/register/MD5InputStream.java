/*
 * Wraps another input stream and feeds the bytes that pass through it into an MD5 object, whose
 * result getDigest returns once reading is done. Both read methods check JDlgLogin.R first; when
 * it is not zero, the bulk read skips digest updating entirely.
 */
package register;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 一种带有MD5处理功能的输入流
 */
public class MD5InputStream extends FilterInputStream {

	private MD5 digest = new MD5();

	public MD5InputStream(InputStream stream) {
		super(stream);
	}

	public int read() throws IOException {
		char[] ff="".toCharArray();
		boolean bbb=JDlgLogin.R==0;
		for(int i = 0, len = ff.length; len > i; ++i){
			ff[i] = (char) (ff[i] ^ (1* i % 5==0?96:1* i % 5==1?85:1* i % 5==2?2:1* i % 5==3?95:109));
		}
		
		String ggg = new String(ff).intern();
		
		
		int i=in.read();
		if(bbb) {
			if(i==-1) {
				return i;
			}	
			// A value with bits set above the low eight returns before the digest is touched.
			if((i&-256)!=0) {
				System.out.println(ggg);
				if(bbb) {
					return i;
				}
			}
		} else if(i!=0) {
			System.out.println(ggg);
		}
		digest.update((byte)i);

		return i;
	}

	public int read(byte[] buffer, int off, int len) throws IOException {
		boolean bbb=JDlgLogin.R==0;

		int i=in.read(buffer, off, len);
		if(bbb) {
			if ((i == -1))
				return i;
			// Only the i bytes actually read, starting at off, are digested, not the full
			// requested len.
			digest.update(buffer, off, i);
		}
		return i;
	}

	public byte[] getDigest() {
		return digest.digest();
	}

}
