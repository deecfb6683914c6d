/*
 * isMember is a boxed Boolean, so callers must handle null until it is set.
 */
package callshow.common.function.iap.bean;

/**
 * 会员信息接口返回的数据
 */
public class MemberInfo {

    private Boolean isMember;

    public Boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(Boolean isMember) {
        this.isMember = isMember;
    }
}
