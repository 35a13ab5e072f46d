// Stand-in for the office reader engine's ResKit: its table of local strings. This stand-in has
// no table, so a key stands for itself.
package com.wxiwei.office.res;

public class ResKit {
    private static final ResKit INSTANCE = new ResKit();

    public static ResKit instance() {
        return INSTANCE;
    }

    public String getLocalString(String key) {
        return key;
    }
}
