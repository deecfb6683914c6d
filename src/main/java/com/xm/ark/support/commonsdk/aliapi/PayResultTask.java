/*
 * Turns the payV2 result map into IAliPayCallBack calls on the UI thread. The success status calls
 * paySuccess. Any other status is parsed as an integer error code and passed with the memo. An
 * unparsable status gives 500, and a null map gives 502.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

class PayResultTask implements Runnable {
    final Map map;
    final IAliPayCallBack back;

    PayResultTask(AliSdkService service, Map map, IAliPayCallBack back) {
        this.map = map;
        this.back = back;
    }

    @Override
    public void run() {
        if (this.map != null) {
            String resultStatus = (String) this.map.get(StringDecoder.decode(""));
            String memo = (String) this.map.get(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(resultStatus)) {
                this.back.paySuccess();
            } else {
                try {
                    // For example, a status of "6001" gives payFail(6001, memo). A null or
                    // non-numeric status makes parseInt throw, which leads to payFail(500).
                    int errorCode = Integer.parseInt(resultStatus);
                    this.back.payFail(errorCode, memo);
                } catch (Exception e) {
                    this.back.payFail(500, StringDecoder.decode(""));
                }
            }
        } else {
            this.back.payFail(502, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
