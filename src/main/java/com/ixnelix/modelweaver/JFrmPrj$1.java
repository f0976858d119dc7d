/*
 * Runs a background thread that resolves the frame's envKey through EnvProperties and passes the
 * result, with a fixed string argument, to Tools.invoke.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$1 extends Thread {
    final JFrmPrj this$0;

    JFrmPrj$1(JFrmPrj frame) {
        this$0 = frame;
    }

    public void run() {
        try {
            Tools.invoke(EnvProperties.resolve(this$0.envKey), toolArgument);
        } catch (Exception exception) {
            // failures in the background task are ignored
        }
    }

    /**
     * Set once by the static initializer below, so it is ready before any call to run.
     */
    private static String toolArgument;
    static 
    {
        char chars[] = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // XOR-decodes the literal with a five-character key
        while(i < length)
        {
            chars[i] = (char)(chars[i] ^ "Db8_x".charAt(i % 5));
            i++;
        }
        toolArgument = (new String(chars)).intern();
    }
}
