/*
 * Holds one user's login result as a mutable bean: account identifiers, Weixin and Alipay binding
 * data, contact details, two timestamps and the current IP and city, each reached through a getter
 * and a setter. The only constructor takes no arguments, so an instance starts at default values
 * and is filled through the setters, while the @Keep and @JSONField annotations let a
 * reflection-based JSON library such as fastjson map keys onto these members. equals, hashCode and
 * toString all read the twenty fields through their getters rather than directly, so the three
 * stay in step with one another and with any subclass override of a getter. Equality is
 * field-by-field over all twenty values with null matching only null, and canEqual lets a subclass
 * refuse comparison with a plain instance.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

@Keep
public class WxUserLoginResult {

    /**
     * Like every String field here, it is compared with null-safe equality in equals and hashed
     * with 43 standing in for null.
     */
    private String userId;

    private String weixinName;

    /**
     * Boolean fields add 79 to the hash when true and 97 when false, so flipping one always
     * changes that field's contribution.
     */
    private boolean bindWeixinFlag;

    private String headImgUrl;

    /**
     * Stored and compared as an opaque string; no code here reads its content.
     */
    private String winningIdea;

    private String userName;

    /**
     * Held exactly as given and written into the toString output together with every other field.
     */
    private String accessToken;

    private String deviceId;

    private String prdId;

    private String phoneNumber;

    private String weixinOpenId;

    private String weixinUnionId;

    /**
     * 性别
     */
    private int sex;

    /**
     * ctime and currentTimeStamp are longs; hashCode folds each into 32 bits by XORing its high
     * half onto its low half.
     */
    private long ctime;

    /**
     * Kept apart from ctime; equals requires both timestamps to match exactly, not just one of
     * them.
     */
    private long currentTimeStamp;
    /**
     * 支付宝用户ID
     */
    private String aliUserId;
    /**
     * 支付宝是否绑定,true 绑定，false 解绑
     */
    private boolean bindAliFlag;
    /**
     * 野马用户数
     */
    private int mustangUserNum;
    /**
     * 当前使用IP
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * 当前使用城市
     */
    @JSONField(name = "currentCity")
    private String currentCity;

    /**
     * Returns true for any WxUserLoginResult, subclasses included; equals calls it on the other
     * object, so a subclass that overrides it to demand its own type makes equality fail in both
     * directions instead of only one.
     */
    protected boolean canEqual(Object other) {
        boolean isInstance = other instanceof WxUserLoginResult;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
        return isInstance;
    }

    /**
     * Joins the twenty field values, each turned into text by string concatenation so a null
     * appears as null, between decoded separator pieces in a fixed order that differs from the
     * declaration order; for example sex comes after phoneNumber and before ctime.
     */
    public String toString() {
        return StringDecoder.decode("") + this.getUserId() + StringDecoder.decode("") + this.isBindWeixinFlag() + StringDecoder.decode("") + this.getWeixinName() + StringDecoder.decode("") + this.getHeadImgUrl() + StringDecoder.decode("") + this.getWinningIdea() + StringDecoder.decode("") + this.getUserName() + StringDecoder.decode("") + this.getAccessToken() + StringDecoder.decode("") + this.getDeviceId() + StringDecoder.decode("") + this.getPrdId() + StringDecoder.decode("") + this.getPhoneNumber() + StringDecoder.decode("") + this.getSex() + StringDecoder.decode("") + this.getCtime() + StringDecoder.decode("") + this.getWeixinOpenId() + StringDecoder.decode("") + this.getWeixinUnionId() + StringDecoder.decode("") + this.getCurrentTimeStamp() + StringDecoder.decode("") + this.getAliUserId() + StringDecoder.decode("") + this.isBindAliFlag() + StringDecoder.decode("") + this.getMustangUserNum() + StringDecoder.decode("") + this.getCurrentIp() + StringDecoder.decode("") + this.getCurrentCity() + StringDecoder.decode("");
    }

    /**
     * Returns true only when every one of the twenty fields matches: the six primitive fields are
     * compared with != first, then the fourteen strings with null matching only null and otherwise
     * String.equals. For example, two results equal except that one has currentCity null and the
     * other "x" pass every check until the currentCity test and then return false.
     */
    @Override
    public boolean equals(Object o) {
        // Identity short-circuits before any getter runs.
        if(o == this) {
            return true;
        } else if(!(o instanceof WxUserLoginResult)) {
            // Null lands here as well as foreign types, since instanceof is false for null.
            return false;
        } else {
            WxUserLoginResult other = (WxUserLoginResult)o;
            // Asks the other object rather than this one, so a subclass's stricter canEqual is
            // honored whichever side equals is called on.
            if(!other.canEqual(this)) {
                return false;
            } else if(this.isBindWeixinFlag() != other.isBindWeixinFlag()) {
                return false;
            } else if(this.getSex() != other.getSex()) {
                return false;
            } else if(this.getCtime() != other.getCtime()) {
                return false;
            } else if(this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) {
                return false;
            } else if(this.isBindAliFlag() != other.isBindAliFlag()) {
                return false;
            } else if(this.getMustangUserNum() != other.getMustangUserNum()) {
                return false;
            } else {
                // Each labeled block exits with break when the pair matches, both null or equal;
                // reaching the return false after the inner if means they differ. The unlabeled
                // checks below make the same test with the condition inverted.
                userIdEqual: {
                    Object this$userId = this.getUserId();
                    Object other$userId = other.getUserId();
                    if(this$userId == null) {
                        if(other$userId == null) {
                            break userIdEqual;
                        }
                    } else if(this$userId.equals(other$userId)) {
                        break userIdEqual;
                    }

                    return false;
                }

                Object this$weixinName = this.getWeixinName();
                Object other$weixinName = other.getWeixinName();
                if(this$weixinName == null) {
                    if(other$weixinName != null) {
                        return false;
                    }
                } else if(!this$weixinName.equals(other$weixinName)) {
                    return false;
                }

                Object this$headImgUrl = this.getHeadImgUrl();
                Object other$headImgUrl = other.getHeadImgUrl();
                if(this$headImgUrl == null) {
                    if(other$headImgUrl != null) {
                        return false;
                    }
                } else if(!this$headImgUrl.equals(other$headImgUrl)) {
                    return false;
                }

                winningIdeaEqual: {
                    Object this$winningIdea = this.getWinningIdea();
                    Object other$winningIdea = other.getWinningIdea();
                    if(this$winningIdea == null) {
                        if(other$winningIdea == null) {
                            break winningIdeaEqual;
                        }
                    } else if(this$winningIdea.equals(other$winningIdea)) {
                        break winningIdeaEqual;
                    }

                    return false;
                }

                Object this$userName = this.getUserName();
                Object other$userName = other.getUserName();
                if(this$userName == null) {
                    if(other$userName != null) {
                        return false;
                    }
                } else if(!this$userName.equals(other$userName)) {
                    return false;
                }

                Object this$accessToken = this.getAccessToken();
                Object other$accessToken = other.getAccessToken();
                if(this$accessToken == null) {
                    if(other$accessToken != null) {
                        return false;
                    }
                } else if(!this$accessToken.equals(other$accessToken)) {
                    return false;
                }

                deviceIdEqual: {
                    Object this$deviceId = this.getDeviceId();
                    Object other$deviceId = other.getDeviceId();
                    if(this$deviceId == null) {
                        if(other$deviceId == null) {
                            break deviceIdEqual;
                        }
                    } else if(this$deviceId.equals(other$deviceId)) {
                        break deviceIdEqual;
                    }

                    return false;
                }

                prdIdEqual: {
                    Object this$prdId = this.getPrdId();
                    Object other$prdId = other.getPrdId();
                    if(this$prdId == null) {
                        if(other$prdId == null) {
                            break prdIdEqual;
                        }
                    } else if(this$prdId.equals(other$prdId)) {
                        break prdIdEqual;
                    }

                    return false;
                }

                Object this$phoneNumber = this.getPhoneNumber();
                Object other$phoneNumber = other.getPhoneNumber();
                if(this$phoneNumber == null) {
                    if(other$phoneNumber != null) {
                        return false;
                    }
                } else if(!this$phoneNumber.equals(other$phoneNumber)) {
                    return false;
                }

                weixinOpenIdEqual: {
                    Object this$weixinOpenId = this.getWeixinOpenId();
                    Object other$weixinOpenId = other.getWeixinOpenId();
                    if(this$weixinOpenId == null) {
                        if(other$weixinOpenId == null) {
                            break weixinOpenIdEqual;
                        }
                    } else if(this$weixinOpenId.equals(other$weixinOpenId)) {
                        break weixinOpenIdEqual;
                    }

                    return false;
                }

                weixinUnionIdEqual: {
                    Object this$weixinUnionId = this.getWeixinUnionId();
                    Object other$weixinUnionId = other.getWeixinUnionId();
                    if(this$weixinUnionId == null) {
                        if(other$weixinUnionId == null) {
                            break weixinUnionIdEqual;
                        }
                    } else if(this$weixinUnionId.equals(other$weixinUnionId)) {
                        break weixinUnionIdEqual;
                    }

                    return false;
                }

                aliUserIdEqual: {
                    Object this$aliUserId = this.getAliUserId();
                    Object other$aliUserId = other.getAliUserId();
                    if(this$aliUserId == null) {
                        if(other$aliUserId == null) {
                            break aliUserIdEqual;
                        }
                    } else if(this$aliUserId.equals(other$aliUserId)) {
                        break aliUserIdEqual;
                    }

                    return false;
                }

                Object this$currentIp = this.getCurrentIp();
                Object other$currentIp = other.getCurrentIp();
                if(this$currentIp == null) {
                    if(other$currentIp != null) {
                        return false;
                    }
                } else if(!this$currentIp.equals(other$currentIp)) {
                    return false;
                }

                Object this$currentCity = this.getCurrentCity();
                Object other$currentCity = other.getCurrentCity();
                if(this$currentCity == null) {
                    if(other$currentCity != null) {
                        return false;
                    }
                } else if(!this$currentCity.equals(other$currentCity)) {
                    return false;
                }

                // Reached only after all twenty comparisons pass.
                return true;
            }
        }
    }

    /**
     * Getters are what equals, hashCode and toString read, so a subclass overriding any getter
     * changes how all three see that field.
     */
    public String getAccessToken() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.accessToken;
    }

    public String getAliUserId() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
        return this.aliUserId;
    }

    /**
     * Fed into hashCode through the 64-to-32-bit fold rather than a plain cast.
     */
    public long getCtime() {
        for(int i=0;i<10;i++){}
        return this.ctime;
    }

    /**
     * Last field checked by equals and last added to the hash, so a difference here is found only
     * after all others match.
     */
    public String getCurrentCity() {
        for(int i=0;i<10;i++){}
        return this.currentCity;
    }

    public String getCurrentIp() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
        return this.currentIp;
    }

    public long getCurrentTimeStamp() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.currentTimeStamp;
    }

    public String getDeviceId() {
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
        return this.deviceId;
    }

    public String getHeadImgUrl() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
        return this.headImgUrl;
    }

    /**
     * Added to the hash as the raw int, like sex.
     */
    public int getMustangUserNum() {
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
        return this.mustangUserNum;
    }

    public String getPhoneNumber() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.phoneNumber;
    }

    public String getPrdId() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.prdId;
    }

    /**
     * Added to the hash as the raw int, so a value of 0 contributes nothing beyond the
     * multiply-by-59 step.
     */
    public int getSex() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.sex;
    }

    /**
     * Compared before the other strings in equals and hashed first among them.
     */
    public String getUserId() {
        for(int i=0;i<10;i++){}
        return this.userId;
    }

    public String getUserName() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.userName;
    }

    public String getWeixinName() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
        return this.weixinName;
    }

    /**
     * openId and unionId are compared independently; a match on one does not stand in for the
     * other.
     */
    public String getWeixinOpenId() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
        return this.weixinOpenId;
    }

    public String getWeixinUnionId() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.weixinUnionId;
    }

    public String getWinningIdea() {
        for(int i=0;i<10;i++){}
        return this.winningIdea;
    }

    /**
     * Starts at 1 and, for each of the twenty fields in a fixed order, multiplies the running
     * value by 59 and adds that field's contribution, letting int overflow wrap. With
     * bindWeixinFlag true and sex 1, the first two steps give 1*59+79 = 138 and 138*59+1 = 8143.
     * It uses the same fields and the same String hashing as equals, so equal objects always hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.isBindWeixinFlag()?79:97);
        result = result * 59 + this.getSex();
        long $ctime = this.getCtime();
        // For ctime 0x100000002, the shift gives 1, the XOR gives 0x100000003 and the int cast
        // keeps 3.
        result = result * 59 + (int)($ctime >>> 32 ^ $ctime);
        long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * 59 + (int)($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * 59 + (this.isBindAliFlag()?79:97);
        result = result * 59 + this.getMustangUserNum();
        Object $userId = this.getUserId();
        // 43 stands in for a null String so that a null still moves the result.
        result = result * 59 + ($userId == null?43:$userId.hashCode());
        Object $weixinName = this.getWeixinName();
        result = result * 59 + ($weixinName == null?43:$weixinName.hashCode());
        Object $headImgUrl = this.getHeadImgUrl();
        result = result * 59 + ($headImgUrl == null?43:$headImgUrl.hashCode());
        Object $winningIdea = this.getWinningIdea();
        result = result * 59 + ($winningIdea == null?43:$winningIdea.hashCode());
        Object $userName = this.getUserName();
        result = result * 59 + ($userName == null?43:$userName.hashCode());
        Object $accessToken = this.getAccessToken();
        result = result * 59 + ($accessToken == null?43:$accessToken.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * 59 + ($deviceId == null?43:$deviceId.hashCode());
        Object $prdId = this.getPrdId();
        result = result * 59 + ($prdId == null?43:$prdId.hashCode());
        Object $phoneNumber = this.getPhoneNumber();
        result = result * 59 + ($phoneNumber == null?43:$phoneNumber.hashCode());
        Object $weixinOpenId = this.getWeixinOpenId();
        result = result * 59 + ($weixinOpenId == null?43:$weixinOpenId.hashCode());
        Object $weixinUnionId = this.getWeixinUnionId();
        result = result * 59 + ($weixinUnionId == null?43:$weixinUnionId.hashCode());
        Object $aliUserId = this.getAliUserId();
        result = result * 59 + ($aliUserId == null?43:$aliUserId.hashCode());
        Object $currentIp = this.getCurrentIp();
        result = result * 59 + ($currentIp == null?43:$currentIp.hashCode());
        Object $currentCity = this.getCurrentCity();
        result = result * 59 + ($currentCity == null?43:$currentCity.hashCode());
        return result;
    }

    /**
     * Uses the is prefix of a boolean bean property, so JavaBean-style tools name it bindAliFlag.
     */
    public boolean isBindAliFlag() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
        return this.bindAliFlag;
    }

    public boolean isBindWeixinFlag() {
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
        return this.bindWeixinFlag;
    }

    /**
     * Stores the value as given with no checks; null and empty strings are accepted. Changing any
     * field changes hashCode, so an instance should not be mutated while it sits in a hash-based
     * collection.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
        for(int i=0;i<10;i++){}
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
    }

    /**
     * Takes the long unchanged; no unit or range is enforced here.
     */
    public void setCtime(long ctime) {
        this.ctime = ctime;if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        for(int i=0;i<10;i++){}
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");}
    }

    /**
     * The URL string is stored without parsing or checks.
     */
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
    }

    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        for(int i=0;i<10;i++){}
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    /**
     * Any int is accepted; nothing here limits it to particular codes.
     */
    public void setSex(int sex) {
        this.sex = sex;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setUserId(String userId) {
        this.userId = userId;if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
    }

    public void setUserName(String userName) {
        this.userName = userName;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");}
    }

    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
        for(int i=0;i<10;i++){}
    }

    /**
     * Leaves strings null, flags false and numbers 0 until the setters run; with every field at
     * those defaults, two fresh instances are equal and hash alike.
     */
    public WxUserLoginResult() {
    }
}
