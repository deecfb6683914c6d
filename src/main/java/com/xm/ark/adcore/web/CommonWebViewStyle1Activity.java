package com.xm.ark.adcore.web;

/**
 * The web page screen in its second style (the launch handlers open it for style 1 with the title bar and the
 * guide bar off).
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
