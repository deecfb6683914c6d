/*
 * Holds preload settings read from JSON with fastjson: a limit on the preload queue length and a
 * list of entries, each pairing a positionId with a mixPositionId.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

import unnamed.StringUtils;

public class PreLoadBean {

    //预加载的广告最大队列长度
    @JSONField(name = "count")
    public int adLoadQueueSize;

    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        @JSONField(name = "positionId")
        public String adPosId;
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        @Override
        public String toString() {
            // Builds the text from decoded literal pieces, with adPosId followed by a single
            // quote, then hands the builder, vAdPosId, a quote and a closing brace to
            // StringUtils.concat.
            final StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
            sb.append(adPosId).append('\'');
            sb.append(StringDecoder.decode(""));
            return StringUtils.concat(sb, vAdPosId, '\'', '}');
        }
    }

}
