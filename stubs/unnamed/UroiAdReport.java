// Stand-in for the Pangle UROI ad-statistics SDK's ad report and its builder, which no registry serves.
// The builder takes the fields the app sets; send() hands the report to the SDK, which in this stand-in
// has no server, so the report goes no further.
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

public final class UroiAdReport {
    private UroiAdReport() {
    }

    public static final class Builder {
        private String adUnitId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adNetwork;
        private boolean adShow;
        private String requestId;
        private String sdkVersion;
        private String adIdMd5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setAdNetwork(UROIAdEnum.ADN adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder setAdShow(boolean adShow) {
            this.adShow = adShow;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAdIdMd5(String adIdMd5) {
            this.adIdMd5 = adIdMd5;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public void send() {
            synchronized (UroiSdk.class) {
                // no UROI server behind the stand-in
            }
        }
    }
}
