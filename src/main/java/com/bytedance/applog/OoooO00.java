package com.bytedance.applog;

import java.util.ArrayList;

public class OoooO00 extends O00Oo00O {
    public String o0O0Oo;
    public String oo0o0Ooo;
    public ArrayList<String> o00oOo00;
    public ArrayList<String> O00O0OO0;
    public int oo0000Oo;
    public int oooO0OOo;
    public int o00oooOO;
    public int ooOO0o0o;

    public boolean ooOoo0O;
    public ArrayList<String> o0O0oOoo;

    public OoooO00(String category, String tag, int downX, int downY, int upX, int upY, ArrayList<String> keys, ArrayList<String> values, ArrayList<String> extras) {
        super("bav2b_click", true, null);
        this.o0O0Oo = category;
        this.oo0o0Ooo = tag;

        this.o00oOo00 = keys;
        this.O00O0OO0 = values;

        this.o00oooOO = downX;
        this.ooOO0o0o = downY;
        this.oo0000Oo = upX;
        this.oooO0OOo = upY;

        this.o0O0oOoo = extras;
    }

    public OoooO00(String category, String tag, int downX, int downY, int upX, int upY, ArrayList<String> keys, ArrayList<String> values) {
        super("bav2b_click", true, null);
        this.o0O0Oo = category;
        this.oo0o0Ooo = tag;

        this.o00oOo00 = keys;
        this.O00O0OO0 = values;

        this.o00oooOO = downX;
        this.ooOO0o0o = downY;
        this.oo0000Oo = upX;
        this.oooO0OOo = upY;
    }
}
