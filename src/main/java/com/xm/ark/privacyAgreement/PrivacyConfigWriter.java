/*
 * Reads a JSON array of privacy entries from an asset file, finds the first entry whose categoryIn
 * equals the category given to the constructor, and writes a string formatted from that entry's
 * categoryOut and content through EventTracker's writer. If the asset is missing, the JSON fails
 * to parse or the write throws, nothing is written and the exception is printed.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import java.util.List;

import unnamed.EventTracker;

public final class PrivacyConfigWriter implements Runnable{

    /**
     * A null category throws NullPointerException at the first non-null entry; the catch block
     * prints it and nothing is written.
     */
    public final String category;

    public PrivacyConfigWriter(String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        String fileName = StringDecoder.decode("");
        String jsonString = ResourceUtils.readAssets2String(fileName);
        if(jsonString != null){
            try {
                List<PrivacyConfigBean> list = JSON.parseArray(jsonString, PrivacyConfigBean.class);
                for (PrivacyConfigBean item: list) {
                    if (item != null && category.equals(item.categoryIn)) {
                        String data = String.format(StringDecoder.decode(""), item.categoryOut, item.content);
                        EventTracker.getWriter(StringDecoder.decode("")).encode(
                                StringDecoder.decode(""), data);
                        // Only the first match is used, so later entries with the same categoryIn
                        // are ignored.
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
