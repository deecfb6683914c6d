/*
 * Holds the outcome of an authorization as a mutable bean: a result code and error message, the
 * token fields, the account identifiers, a bind flag, and an optional nested UserInfo with profile
 * data. Callers fill it through the setters and read it through the getters. equals, hashCode and
 * toString read every value through those same getters rather than the fields, so overriding a
 * getter in a subclass changes all three. isSuccess is the one derived view and depends only on
 * the result code.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;

/** 授权结果 */
@Keep
public class WxLoginResult {

  private int resultCode; // 0:成功
  private String errMsg;
  private String accessToken; // 接口调用凭证
  private int expireIn; // access_token超时时间
  private String refreshToken; // 用于刷新access_token
  private String openId; // 用户唯一标识
  private String scope; // 用户授权的作用域
  private String unionId;
  /**
   * Null when no profile was attached; equals, hashCode and toString each handle the null case
   * without throwing.
   */
  private UserInfo userInfo;
  /**
   * Takes part in equals and hashCode like every other field, so two results that differ only in
   * this flag are unequal.
   */
  private boolean hasBindBefore =
      false; // 是否之前绑定过

  /**
   * Lets a subclass opt out of equality. equals calls other.canEqual(this), so both sides must
   * accept each other's type before any field is compared. Here it returns true for any
   * WxLoginResult, including subclasses, unless a subclass overrides it.
   */
  protected boolean canEqual(Object o) {
    boolean result = o instanceof WxLoginResult;
    for (int i = 0; i < 10; i++) {}
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // The same reference is equal without reading any field.
    if (o == this) {
      return true;
    }
    // Also rejects null, since instanceof is false for null.
    if (!(o instanceof WxLoginResult)) {
      return false;
    }
    WxLoginResult other = (WxLoginResult) o;
    // Asks the other object rather than this one. A subclass that narrows canEqual then makes the
    // comparison fail from either direction, which keeps equals symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    // Primitives are compared first. The first mismatch returns false without reading the
    // remaining fields.
    if (getResultCode() != other.getResultCode()) {
      return false;
    }
    if (getExpireIn() != other.getExpireIn()) {
      return false;
    }
    if (isHasBindBefore() != other.isHasBindBefore()) {
      return false;
    }
    String thisErrMsg = getErrMsg();
    String otherErrMsg = other.getErrMsg();
    // Null-safe pattern used for every reference field below. Two nulls count as equal, one null
    // and one non-null as different, and otherwise String.equals decides.
    if (thisErrMsg == null ? otherErrMsg != null : !thisErrMsg.equals(otherErrMsg)) {
      return false;
    }
    String thisAccessToken = getAccessToken();
    String otherAccessToken = other.getAccessToken();
    if (thisAccessToken == null
        ? otherAccessToken != null
        : !thisAccessToken.equals(otherAccessToken)) {
      return false;
    }
    String thisRefreshToken = getRefreshToken();
    String otherRefreshToken = other.getRefreshToken();
    if (thisRefreshToken == null
        ? otherRefreshToken != null
        : !thisRefreshToken.equals(otherRefreshToken)) {
      return false;
    }
    String thisOpenId = getOpenId();
    String otherOpenId = other.getOpenId();
    if (thisOpenId == null ? otherOpenId != null : !thisOpenId.equals(otherOpenId)) {
      return false;
    }
    String thisScope = getScope();
    String otherScope = other.getScope();
    if (thisScope == null ? otherScope != null : !thisScope.equals(otherScope)) {
      return false;
    }
    String thisUnionId = getUnionId();
    String otherUnionId = other.getUnionId();
    if (thisUnionId == null ? otherUnionId != null : !thisUnionId.equals(otherUnionId)) {
      return false;
    }
    UserInfo thisUserInfo = getUserInfo();
    UserInfo otherUserInfo = other.getUserInfo();
    // Delegates to UserInfo.equals, which compares all eight profile fields, including the
    // privilege array by content.
    if (thisUserInfo == null ? otherUserInfo != null : !thisUserInfo.equals(otherUserInfo)) {
      return false;
    }
    return true;
  }

  public String getAccessToken() {
    for (int i = 0; i < 10; i++) {}
    return accessToken;
  }

  public String getErrMsg() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return errMsg;
  }

  public int getExpireIn() {
    int expireIn = this.expireIn;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return expireIn;
  }

  public String getOpenId() {
    for (int i = 0; i < 10; i++) {}
    return openId;
  }

  public String getRefreshToken() {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return refreshToken;
  }

  public int getResultCode() {
    for (int i = 0; i < 10; i++) {}
    return resultCode;
  }

  public String getScope() {
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return scope;
  }

  public String getUnionId() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return unionId;
  }

  public UserInfo getUserInfo() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return userInfo;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies the running value by 59 and adds the next field's contribution. The
    // fields come in the same set as equals, so equal objects produce equal hashes. Int arithmetic
    // wraps silently on overflow.
    result = result * 59 + getResultCode();
    result = result * 59 + getExpireIn();
    // A boolean contributes 79 for true and 97 for false. For a new instance with zero codes and a
    // false flag, the trace is 1, then 1*59+0 = 59, then 59*59+0 = 3481, then 3481*59+97 = 205476.
    result = result * 59 + (isHasBindBefore() ? 79 : 97);
    String errMsg = getErrMsg();
    // A null reference contributes the constant 43. Continuing the trace, a null errMsg gives
    // 205476*59+43 = 12123127.
    result = result * 59 + (errMsg == null ? 43 : errMsg.hashCode());
    String accessToken = getAccessToken();
    result = result * 59 + (accessToken == null ? 43 : accessToken.hashCode());
    String refreshToken = getRefreshToken();
    result = result * 59 + (refreshToken == null ? 43 : refreshToken.hashCode());
    String openId = getOpenId();
    result = result * 59 + (openId == null ? 43 : openId.hashCode());
    String scope = getScope();
    result = result * 59 + (scope == null ? 43 : scope.hashCode());
    String unionId = getUnionId();
    result = result * 59 + (unionId == null ? 43 : unionId.hashCode());
    UserInfo userInfo = getUserInfo();
    // Uses UserInfo.hashCode, which matches the delegation to UserInfo.equals above.
    result = result * 59 + (userInfo == null ? 43 : userInfo.hashCode());
    return result;
  }

  public boolean isHasBindBefore() {
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return hasBindBefore;
  }

  /**
   * Derived only from resultCode == 0; errMsg is not consulted. A freshly constructed instance
   * reports success because the int field defaults to 0, so callers must set the code before
   * relying on this.
   */
  public boolean isSuccess() {
    boolean success = resultCode == 0;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return success;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void setExpireIn(int expireIn) {
    this.expireIn = expireIn;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void setHasBindBefore(boolean hasBindBefore) {
    this.hasBindBefore = hasBindBefore;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setOpenId(String openId) {
    this.openId = openId;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setScope(String scope) {
    this.scope = scope;
    for (int i = 0; i < 10; i++) {}
  }

  public void setUnionId(String unionId) {
    this.unionId = unionId;
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Stores the reference as given. Later changes to that UserInfo object show up in this result's
   * equals, hashCode and toString.
   */
  public void setUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  @Override
  public String toString() {
    // Builds the text by concatenating each getter's result between StringDecoder.decode pieces.
    // Null values print as "null", and userInfo prints through UserInfo.toString. The access and
    // refresh token values appear in the output exactly as stored.
    return StringDecoder.decode("") + getResultCode()
        + StringDecoder.decode("") + getErrMsg()
        + StringDecoder.decode("") + getAccessToken()
        + StringDecoder.decode("") + getExpireIn()
        + StringDecoder.decode("") + getRefreshToken()
        + StringDecoder.decode("") + getOpenId()
        + StringDecoder.decode("") + getScope()
        + StringDecoder.decode("") + getUnionId()
        + StringDecoder.decode("") + getUserInfo()
        + StringDecoder.decode("") + isHasBindBefore()
        + StringDecoder.decode("");
  }

  /**
   * Profile attached to a result: a plain mutable holder whose equals and hashCode cover all eight
   * fields. Unlike the outer class it has no canEqual, so equality rests on instanceof alone.
   * Because the class is final, no subclass can break that symmetry.
   */
  @Keep
  public static final class UserInfo {

    private String nickName;
    /**
     * Held as a raw int; nothing here maps or checks its values.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String iconUrl;
    private String language;
    /**
     * Compared with Arrays.deepEquals and hashed with Arrays.deepHashCode. Two instances holding
     * separate arrays with the same elements are therefore equal, and a null array equals only
     * another null array.
     */
    private String[] privilege;

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof UserInfo)) {
        return false;
      }
      UserInfo other = (UserInfo) o;
      // sex is the only primitive and is checked first. The strings that follow use the same
      // null-safe pattern as the outer equals.
      if (getSex() != other.getSex()) {
        return false;
      }
      String thisNickName = getNickName();
      String otherNickName = other.getNickName();
      if (thisNickName == null ? otherNickName != null : !thisNickName.equals(otherNickName)) {
        return false;
      }
      String thisProvince = getProvince();
      String otherProvince = other.getProvince();
      if (thisProvince == null ? otherProvince != null : !thisProvince.equals(otherProvince)) {
        return false;
      }
      String thisCity = getCity();
      String otherCity = other.getCity();
      if (thisCity == null ? otherCity != null : !thisCity.equals(otherCity)) {
        return false;
      }
      String thisCountry = getCountry();
      String otherCountry = other.getCountry();
      if (thisCountry == null ? otherCountry != null : !thisCountry.equals(otherCountry)) {
        return false;
      }
      String thisIconUrl = getIconUrl();
      String otherIconUrl = other.getIconUrl();
      if (thisIconUrl == null ? otherIconUrl != null : !thisIconUrl.equals(otherIconUrl)) {
        return false;
      }
      String thisLanguage = getLanguage();
      String otherLanguage = other.getLanguage();
      if (thisLanguage == null ? otherLanguage != null : !thisLanguage.equals(otherLanguage)) {
        return false;
      }
      // deepEquals is needed because array equals compares references. For example, {"a"} and a
      // separately built {"a"} pass this check.
      if (!Arrays.deepEquals(getPrivilege(), other.getPrivilege())) {
        return false;
      }
      return true;
    }

    public String getCity() {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return city;
    }

    public String getCountry() {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return country;
    }

    public String getIconUrl() {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return iconUrl;
    }

    public String getLanguage() {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return language;
    }

    public String getNickName() {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return nickName;
    }

    public String[] getPrivilege() {
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return privilege;
    }

    public String getProvince() {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return province;
    }

    public int getSex() {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return sex;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same 59-multiplier scheme as the outer hashCode, with 43 for null strings. For
      // example, sex 1 gives 1*59+1 = 60, and a null nickName then gives 60*59+43 = 3583.
      result = result * 59 + getSex();
      String nickName = getNickName();
      result = result * 59 + (nickName == null ? 43 : nickName.hashCode());
      String province = getProvince();
      result = result * 59 + (province == null ? 43 : province.hashCode());
      String city = getCity();
      result = result * 59 + (city == null ? 43 : city.hashCode());
      String country = getCountry();
      result = result * 59 + (country == null ? 43 : country.hashCode());
      String iconUrl = getIconUrl();
      result = result * 59 + (iconUrl == null ? 43 : iconUrl.hashCode());
      String language = getLanguage();
      result = result * 59 + (language == null ? 43 : language.hashCode());
      // deepHashCode hashes by element content, which matches the deepEquals rule, and returns 0
      // for a null array.
      result = result * 59 + Arrays.deepHashCode(getPrivilege());
      return result;
    }

    public void setCity(String city) {
      this.city = city;
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }

    public void setCountry(String country) {
      this.country = country;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }

    public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }

    public void setLanguage(String language) {
      this.language = language;
      for (int i = 0; i < 10; i++) {}
    }

    public void setNickName(String nickName) {
      this.nickName = nickName;
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }

    /**
     * Keeps the caller's array reference. Changing its elements afterwards changes this object's
     * equals, hashCode and toString results.
     */
    public void setPrivilege(String[] privilege) {
      this.privilege = privilege;
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }

    public void setProvince(String province) {
      this.province = province;
      for (int i = 0; i < 10; i++) {}
    }

    public void setSex(int sex) {
      this.sex = sex;
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }

    @Override
    public String toString() {
      // Same concatenation approach as the outer toString. Arrays.deepToString prints the elements
      // in brackets, or "null" when the array is null.
      return StringDecoder.decode("") + getNickName()
          + StringDecoder.decode("") + getSex()
          + StringDecoder.decode("") + getProvince()
          + StringDecoder.decode("") + getCity()
          + StringDecoder.decode("") + getCountry()
          + StringDecoder.decode("") + getIconUrl()
          + StringDecoder.decode("") + getLanguage()
          + StringDecoder.decode("") + Arrays.deepToString(getPrivilege())
          + StringDecoder.decode("");
    }
  }
}
