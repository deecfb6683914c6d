/*
 * Maps a JSON config with two lists, under the keys poolConfigs and errorPoolConfigs, onto
 * position config items whose subclass records whether the item came from the success list or the
 * error list.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    // 拉取成功的分层配置
    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    // 拉取失败的分层配置
    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        @JSONField(name = "msg")
        public String errorMsg;

        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        /**
         * Decided by runtime subclass alone, so a bare HighEcpmPositionConfigItem or an
         * ErrorPositionConfigItem reports false.
         */
        public boolean isSuccess() {
            return this instanceof SuccessPositionConfigItem;
        }
    }

}
