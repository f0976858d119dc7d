package app.crypto.sha1;

import java.security.Provider;

public final class AlgorithmProvider extends Provider
{
    public static final String PROVIDER_NAME = decodeString(xorChars(""));
 
	private static String[] strings=new String[83];

    static {
        strings[0] = decodeString(xorChars(""));
        strings[1] = decodeString(xorChars(""));
        strings[2] = decodeString(xorChars(""));
        strings[3] = decodeString(xorChars(""));
        strings[4] = decodeString(xorChars(""));
        strings[5] = decodeString(xorChars(""));
        strings[6] = decodeString(xorChars(""));
        strings[7] = decodeString(xorChars(""));
        strings[8] = decodeString(xorChars(""));
        strings[9] = decodeString(xorChars(""));
        strings[10] = decodeString(xorChars(""));
        strings[11] = decodeString(xorChars(""));
        strings[12] = decodeString(xorChars(""));
        strings[13] = decodeString(xorChars(""));
        strings[14] = decodeString(xorChars(""));
        strings[15] = decodeString(xorChars(""));
        strings[16] = decodeString(xorChars(""));
        strings[17] = decodeString(xorChars(""));
        strings[18] = decodeString(xorChars(""));
        strings[19] = decodeString(xorChars(""));
        strings[20] = decodeString(xorChars(""));
        strings[21] = decodeString(xorChars(""));
        strings[22] = decodeString(xorChars(""));
        strings[23] = decodeString(xorChars(""));
        strings[24] = decodeString(xorChars(""));
        strings[25] = decodeString(xorChars(""));
        strings[26] = decodeString(xorChars(""));
        strings[27] = decodeString(xorChars(""));
        strings[28] = decodeString(xorChars(""));
        strings[29] = decodeString(xorChars(""));
        strings[30] = decodeString(xorChars(""));
        strings[31] = decodeString(xorChars(""));
        strings[32] = decodeString(xorChars(""));
        strings[33] = decodeString(xorChars(""));
        strings[34] = decodeString(xorChars(""));
        strings[35] = decodeString(xorChars(""));
        strings[36] = decodeString(xorChars(""));
        strings[37] = decodeString(xorChars(""));
        strings[38] = decodeString(xorChars(""));
        strings[39] = decodeString(xorChars(""));
        strings[40] = decodeString(xorChars(""));
        strings[41] = decodeString(xorChars(""));
        strings[42] = decodeString(xorChars(""));
        strings[43] = decodeString(xorChars(""));
        strings[44] = decodeString(xorChars(""));
        strings[45] = decodeString(xorChars(""));
        strings[46] = decodeString(xorChars(""));
        strings[47] = decodeString(xorChars(""));
        strings[48] = decodeString(xorChars(""));
        strings[49] = decodeString(xorChars(""));
        strings[50] = decodeString(xorChars(""));
        strings[51] = decodeString(xorChars(""));
        strings[52] = decodeString(xorChars(""));
        strings[53] = decodeString(xorChars(""));
        strings[54] = decodeString(xorChars(""));
        strings[55] = decodeString(xorChars(""));
        strings[56] = decodeString(xorChars(""));
        strings[57] = decodeString(xorChars(""));
        strings[58] = decodeString(xorChars(""));
        strings[59] = decodeString(xorChars(""));
        strings[60] = decodeString(xorChars(""));
        strings[61] = decodeString(xorChars(""));
        strings[62] = decodeString(xorChars(""));
        strings[63] = decodeString(xorChars(""));
        strings[64] = decodeString(xorChars(""));
        strings[65] = decodeString(xorChars(""));
        strings[66] = decodeString(xorChars(""));
        strings[67] = decodeString(xorChars(""));
        strings[68] = decodeString(xorChars(""));
        strings[69] = decodeString(xorChars(""));
        strings[70] = decodeString(xorChars(""));
        strings[71] = decodeString(xorChars(""));
        strings[72] = decodeString(xorChars(""));
        strings[73] = decodeString(xorChars(""));
        strings[74] = decodeString(xorChars(""));
        strings[75] = decodeString(xorChars(""));
        strings[76] = decodeString(xorChars(""));
        strings[77] = decodeString(xorChars(""));
        strings[78] = decodeString(xorChars(""));
        strings[79] = decodeString(xorChars(""));
        strings[80] = decodeString(xorChars(""));
        strings[81] = decodeString(xorChars(""));
        strings[82] = decodeString(xorChars(""));

        info = decodeString(xorChars(""));
    }

    private static String info;

    public AlgorithmProvider()
    {
        super(strings[54], 1.1, info);

		put(strings[45],strings[10]);
		put(strings[47],strings[31]);
		put(strings[72],strings[69]);
		put(strings[32],strings[69]);
		put(strings[9],strings[17]);
		put(strings[68],strings[78]);
		put(strings[37],strings[71]);
		put(strings[46],strings[77]);
		put(strings[12],strings[22]);
		put(strings[63],strings[81]);
		put(strings[66],strings[52]);
		put(strings[6],strings[60]);
		put(strings[20],strings[30]);
		put(strings[33],strings[76]);
		put(strings[16],strings[13]);
		put(strings[23],strings[1]);
		put(strings[51],strings[59]);
		put(strings[65],strings[40]);
		put(strings[5],strings[58]);
		put(strings[43],strings[77]);
		put(strings[3],strings[77]);
		put(strings[56],strings[27]);
		put(strings[7],strings[75]);
		put(strings[4],strings[14]);
		put(strings[50],strings[41]);
		put(strings[80],strings[79]);
		put(strings[48],strings[57]);
		put(strings[74],strings[38]);
		put(strings[11],strings[77]);
		put(strings[55],strings[25]);
		put(strings[39],strings[82]);
		put(strings[44],strings[34]);
		put(strings[26],strings[19]);
		put(strings[18],strings[29]);
		put(strings[70],strings[2]);
		put(strings[0],strings[15]);
		put(strings[73],strings[15]);
		put(strings[21],strings[61]);
		put(strings[53],strings[36]);
		put(strings[64],strings[49]);
		put(strings[42],strings[49]);
		put(strings[8],strings[49]);
		put(strings[28],strings[49]);
		put(strings[35],strings[24]);
		put(strings[62],strings[67]);	
    }
	
    // Only a one-character string gets its first character flipped; longer ones pass through unchanged.
    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
			chars[0] ^= 18;
		}
		return chars;
    }
 
    // Undoes the rolling five-value XOR over every character.
    private static String decodeString(char keyChars[])
    {
        int i = 0;
        while (i < keyChars.length) {
			switch(i%5){
			case 0:
				keyChars[i] ^= 47;
				break;
			case 1:
				keyChars[i] ^= 126;
				break;
			case 2:
				keyChars[i] ^= 54;
				break;
			case 3:
				keyChars[i] ^= 83;
				break;
			default:
				keyChars[i] ^= 18;
				break;
			}
			i++;
		}
        return new String(keyChars).intern();
    }
}
