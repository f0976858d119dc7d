package app.chooser;

import java.io.File;

import javax.swing.ImageIcon;

public class IconAssets {
    // Strings shorter than two characters get an extra XOR on their first character.
    private static char[] toDecryptedChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x75;
        return chars;
    }

    // XORs every character with a repeating five-character key; the first character is always processed.
    private static String decryptToString(char[] c) {
        int i = 0;
        while (i < c.length) {
            c[i] ^= "qP-\u0006u".charAt(i % "qP-\u0006u".length());
            i++;
        }
        return new String(c).intern();
    }

    public static boolean panelLoaded;

    public static final ImageIcon icon1 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon2 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon3 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon4 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon5 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon6 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon7 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon8 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon9 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon10 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon11 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon12 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon13 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon14 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon15 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon16 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon17 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon18 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon19 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon20 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon21 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon22 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon23 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon24 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon25 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon26 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon27 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon28 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon29 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon30 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon31 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon32 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon33 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon34 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon35 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon36 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon37 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon38 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon39 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon40 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon41 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon42 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon43 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon44 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon45 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon46 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon47 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon48 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon49 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon50 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon51 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon52 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon53 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon54 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon55 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon56 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon57 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon58 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon59 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon60 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon61 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon62 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon63 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon64 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon65 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon66 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon67 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon68 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon69 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon70 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon71 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon72 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon73 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon74 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon75 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon76 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon77 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon78 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon79 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon80 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon81 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon82 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon83 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon84 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon85 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon86 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon87 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon88 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon89 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon90 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon91 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon92 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon93 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon94 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon95 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon96 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon97 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon98 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon99 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon100 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon101 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon102 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon103 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon104 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon105 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon106 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon107 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon108 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon109 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
    public static final ImageIcon icon110 = new ImageIcon(
            decryptToString(toDecryptedChars("")) + File.separator + decryptToString(toDecryptedChars(""))
    );
}
