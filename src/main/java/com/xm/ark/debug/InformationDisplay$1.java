/*
 * Provides a copyable debug row with the current user's IP and city. The title is a fixed decoded
 * string. The value is read again on each call from the WeChat login result held by IUserService,
 * which is obtained through ModuleService.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    InformationDisplay$1() {
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        WxUserLoginResult wxUserInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        // With no login result, a fixed decoded placeholder is returned instead of the IP and
        // city.
        if (wxUserInfo == null) {
            String value = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
        // The IP and city are joined by a newline. A null IP or city appears as the text null,
        // because StringBuilder.append renders null that way.
        StringBuilder sb = new StringBuilder();
        sb.append(wxUserInfo.getCurrentIp());
        sb.append("\n");
        sb.append(wxUserInfo.getCurrentCity());
        String text = sb.toString();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return text;
    }
}
