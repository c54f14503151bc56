/*
 * Static helpers that build and send user-account requests: verification codes, device
 * registration, login and token refresh, profile and photo updates, password reset and logout.
 * Most methods resolve an endpoint URL, fill a ParamMap, wrap the caller's listener in a
 * CommonCallBack and pass everything to CloudUtil.postSecure, along with headers and a security
 * config taken from BaseRequest. Most token logins go through requestAccessToken into
 * sendTokenRequest, which also copies the parameters into the URL query string. The login variants
 * differ only in which arguments they fill and which login type number they send. No state is
 * shared between calls beyond three constant strings.
 */
package com.wellebex.udb.request;

import android.content.Context;
import android.util.Base64;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.signature.RSASignature;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.net.util.RequestParamUtil;
import com.wellebex.udb.enums.UserInfoSexEnum;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.UserAccessTokenRes;
import com.wellebex.udb.response.user.UserEquipmentRes;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.udb.response.user.UserLoginCountRes;
import com.wellebex.udb.response.user.UserPhotoRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/**
 * All members are static, so callers never create an instance. Client id, secret, unicode, RSA
 * helpers, headers and the security config all come from BaseRequest.
 */
public class UserRequest extends BaseRequest {

  /**
   * Path segment that buildUdbAuthUrl turns into the token endpoint. Both sendTokenRequest and
   * loginWithCredentialsAndIdCard post to it.
   */
  private static final String TOKEN_PATH = "token";
  /**
   * Sent as grant_type by every login flow here, including the token-based and auto-login
   * variants. GRANT_REFRESH_TOKEN is used only by refreshAccessToken.
   */
  private static final String GRANT_PASSWORD = "password";
  private static final String GRANT_REFRESH_TOKEN = "refresh_token";

  /**
   * 获取验证码
   */
  public static void sendVerifyCode(Context context, String phone, String type, IHttpRequestListener<Object> responseListener) {
    // Unlike the other methods, this one builds its URL with buildRestUrl from getHosIdString plus
    // two codes, and takes its headers from buildHeaders rather than getHeaders.
    String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20009", "002");
    ParamMap parameter = new ParamMap();
    parameter.put("phone", phone);
    parameter.put("type", type);
    CommonCallBack<Object> responseCallBack = new CommonCallBack<Object>(responseListener);
    // Object.class is given as the response type, so the listener gets the body without a specific
    // response model.
    CloudUtil.postSecure(url, parameter, buildHeaders(true), context, responseCallBack, Object.class, createSecurityConfig());
  }

  /**
   * 设备注册
   *
   * @param context      Activity
   * @param devModel     设备型号
   * @param imei         设备IMEI
   * @param mac          MAC地址
   * @param ipAddress     IP地址
   * @param requestListener 回调
   */
  public static void registerEquipment(Context context, String devModel, String imei, String mac, String ipAddress,
                                       IHttpRequestListener<UserEquipmentRes> requestListener) {
    String url = WellebexUrlManager.buildUdbUrl("10001", "100");
    // The timestamp is read once so that the posted parameter and the signed text below carry
    // exactly the same value.
    long terminalTime = System.currentTimeMillis();
    // Also sent as the literal header "1" further down, so the parameter, the signed text and the
    // header must change together.
    int terminalType = 1;
    ParamMap parameter = new ParamMap();
    parameter.put("terminalTime", terminalTime);
    parameter.put("devModel", devModel);
    parameter.put("imei", imei);
    parameter.put("terminalType", terminalType);
    parameter.put("mac", mac);
    parameter.put("ipAddress", ipAddress);
    // This JSON text is used only to compute the signature; the request body is the ParamMap. Its
    // field order matches the order of the parameters put above. Numbers are left unquoted and
    // strings are quoted. For example, devModel "X1" with a null imei gives
    // {"terminalTime":T,"devModel":"X1","terminalType":1,...}.
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"").append("terminalTime").append("\"").append(":").append(terminalTime);
    // A null string field is left out of the signed text entirely. terminalTime always comes
    // first, so each later field can safely start with a comma.
    if (devModel != null) {
      builder.append(",").append("\"").append("devModel").append("\"").append(":").append("\"").append(devModel).append("\"");
    }
    if (imei != null) {
      builder.append(",").append("\"").append("imei").append("\"").append(":").append("\"").append(imei).append("\"");
    }
    // terminalType is always present and is written as a bare number, not as a quoted string.
    builder.append(",").append("\"").append("terminalType").append("\"").append(":").append(terminalType);
    if (mac != null) {
      builder.append(",").append("\"").append("mac").append("\"").append(":").append("\"").append(mac).append("\"");
    }
    if (ipAddress != null) {
      builder.append(",").append("\"").append("ipAddress").append("\"").append(":").append("\"").append(ipAddress).append("\"");
    }
    builder.append("}");
    // Headers are built here instead of by getHeaders because this request needs the extra
    // signature header. The client id is sent as a header rather than as a parameter.
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("Cache-Control", "no-cache");
    headers.put("Accept", "application/json");
    headers.put("terminalType", "1");
    headers.put("client_id", getClientId());
    // The signed text is signed with the private key from BaseRequest, and the raw signature bytes
    // are then Base64-encoded for the header.
    byte[] signedBytes = RSASignature.sign(builder.toString(), getRsaPrivateKey());
    // Base64.DEFAULT breaks its output into lines of 76 characters with '\n'. Removing those
    // breaks keeps the signature a single header value.
    String signatureStr = Base64.encodeToString(signedBytes, Base64.DEFAULT).replaceAll("\\n", "");
    headers.put("signature", signatureStr);
    CommonCallBack<UserEquipmentRes> responseCallBack = new CommonCallBack<UserEquipmentRes>(requestListener);
    CloudUtil.postSecure(url, parameter, headers, context, responseCallBack, UserEquipmentRes.class, createSecurityConfig());
  }

  /**
   * 根据手机号获取用户今天登录次数
   *
   * @param context Activity
   * @param phoneNo 手机号
   */
  public static void getLoginCount(Context context, String phoneNo,
                                   IHttpRequestListener<UserLoginCountRes> requestListener) {
    // Delegates with a null clientId, so both overloads post to the same endpoint with the same
    // two parameter names.
    getLoginCountByClient(context, phoneNo, null, requestListener);
  }

  /**
   * Variant that lets the caller choose the clientId sent with the phone number. It is posted with
   * the standard getHeaders(true) headers.
   */
  public static void getLoginCountByClient(Context context, String phoneNo, String clientId,
                                           IHttpRequestListener<UserLoginCountRes> requestListener) {
    String url = WellebexUrlManager.buildUdbUrl("10001", "109");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    parameter.put("clientId", clientId);
    CommonCallBack<UserLoginCountRes> responseCallBack = new CommonCallBack<UserLoginCountRes>(requestListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, UserLoginCountRes.class, createSecurityConfig());
  }

  /**
   * 使用token自动登录
   *
   * @param context     Activity
   * @param phoneNo     手机号
   * @param verifyCode  验证码（未使用）
   * @param accessToken access_token
   */
  public static void loginByAccessToken(Context context, String phoneNo, String verifyCode, String accessToken,
                                        IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // Calls sendTokenRequest directly, because only that method accepts an accessToken. The phone
    // number is sent as username and no password is given. The login type is 17, and the
    // verifyCode argument is not forwarded.
    sendTokenRequest(context, phoneNo, null, null, null, null, GRANT_PASSWORD, 17, accessToken, responseListener);
  }

  /**
   * 使用用户名（手机号、邮箱、身份证号）和密码登录
   *
   * @param context  Activity
   * @param username 用户名（手机号、邮箱）
   * @param password 密码
   */
  public static void loginWithPassword(Context context, String username, String password,
                                       IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // The login type is null here, so putInteger receives null. No verify code or other token is
    // set.
    requestAccessToken(context, username, password, null, null, null, GRANT_PASSWORD, null, responseListener);
  }

  /**
   * 使用手机号、密码和验证码获取token
   *
   * @param context    Activity
   * @param phone      手机号
   * @param password   密码
   * @param verifyCode 短信验证码
   */
  public static void loginWithVerifyCode(Context context, String phone, String password, String verifyCode,
                                         IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // Login type 21 sends the phone, the password and the SMS code together.
    requestAccessToken(context, phone, password, null, verifyCode, null, GRANT_PASSWORD, 21, responseListener);
  }

  /**
   * 使用refresh_token获取新的access_token
   *
   * @param context      Activity
   * @param refreshToken 用于刷新auth_token的有效期
   */
  public static void refreshAccessToken(Context context, final String refreshToken,
                                        IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // Only the refresh token and grant_type refresh_token are filled in; username, password and
    // code are null.
    requestAccessToken(context, null, null, refreshToken, null, null, GRANT_REFRESH_TOKEN, null, responseListener);
  }

  /**
   * 判断手机号是否已注册
   *
   * @param context Activity
   * @param phoneNo 手机号
   */
  public static void isPhoneRegistered(Context context, String phoneNo,
                                       IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10007", "105");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    // No response class is given, while the listener is typed Boolean. The other Boolean-result
    // calls below follow the same pattern.
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 获取用户信息
   *
   * @param context Activity
   */
  public static void getUserInfo(Context context, IHttpRequestListener<UserInfoRes> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10007", "100");
    CommonCallBack<UserInfoRes> responseCallBack = new CommonCallBack<UserInfoRes>(responseListener);
    // This overload of postSecure takes no ParamMap, because the request carries no body
    // parameters.
    CloudUtil.postSecure(url, getHeaders(true), context, responseCallBack, UserInfoRes.class, createSecurityConfig());
  }

  /**
   * 使用手机号和验证码登录
   *
   * @param context    Activity
   * @param phone      手机号
   * @param verifyCode 短信验证码
   */
  public static void loginWithPhoneCode(Context context, String phone, String verifyCode,
                                        IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // Login type 7 uses the phone and SMS code without any password.
    requestAccessToken(context, phone, null, null, verifyCode, null, GRANT_PASSWORD, 7, responseListener);
  }

  /**
   * 发送手机验证码用于修改密码
   *
   * @param context Activity
   * @param phoneNo 手机号
   */
  public static void sendForgotPasswordCode(Context context, String phoneNo,
                                            IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10007", "106");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 重置登录密码
   *
   * @param context            Activity
   * @param phoneNo            手机号
   * @param password           新登录密码
   */
  public static void resetPassword(Context context, String phoneNo, String password,
                                   IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10001", "106");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    // The new password goes through encryptByRsa before it is sent, while the phone number is sent
    // as given.
    parameter.put("password", encryptByRsa(password));
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 发送注册验证码
   *
   * @param context Activity
   * @param phoneNo 手机号
   */
  public static void sendRegisterVerifyCode(Context context, String phoneNo,
                                            IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10001", "103");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 绑定验证码获取
   *
   * @param context Activity
   * @param phoneNo 手机号
   */
  public static void sendBindVerifyCode(Context context, String phoneNo,
                                        IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10001", "104");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 上传用户头像
   *
   * @param context Activity
   * @param photo   头像文件
   */
  public static void uploadUserPhoto(Context context, File photo,
                                     IHttpRequestListener<UserPhotoRes> responseListener) {
    // The image is read fully into memory and sent as Base64 text in a single parameter, not as a
    // multipart upload.
    String url = WellebexUrlManager.buildUdbUrl("10007", "104");
    ParamMap parameter = new ParamMap();
    byte[] buffer = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(photo);
      // The array is sized from photo.length() and filled by a single read call.
      byte[] content = new byte[(int) photo.length()];
      fis.read(content);
      fis.close();
      // only keep the content when the whole read succeeded
      buffer = content;
    } catch (Exception e) {
      // the caller reports an unreadable photo and dismisses its progress
      throw new IllegalArgumentException(e);
    } finally {
      // The finally block closes the stream again whenever it was opened. Closing an already
      // closed FileInputStream has no effect, so the success path is unaffected.
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The failed-read path has already thrown, so buffer holds the file bytes here. As with the
    // signature, line breaks from Base64.DEFAULT are removed.
    try {
      parameter.put("base64ImageContent",
          Base64.encodeToString(buffer, Base64.DEFAULT).replaceAll("\\n", ""));
    } catch (Exception e) {
    }
    // The listener receives a UserPhotoRes from the upload response.
    CommonCallBack<UserPhotoRes> responseCallBack = new CommonCallBack<UserPhotoRes>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, UserPhotoRes.class, createSecurityConfig());
  }

  /**
   * 更新用户资料
   *
   * @param context   Activity
   * @param isMarry    是否已婚
   * @param nickname  用户昵称
   * @param sex       用户性别
   * @param address   居住地址
   * @param workUnit  单位或学校
   * @param phoneNo   手机号码
   */
  public static void updateUserInfo(Context context, Integer isMarry, UserInfoSexEnum sex,
                                    String nickname, String address, String workUnit, String phoneNo,
                                    IHttpRequestListener<Boolean> responseListener) {
    String url = WellebexUrlManager.buildUdbUrl("10007", "101");
    ParamMap parameter = new ParamMap();
    // putInteger is used because isMarry is a nullable Integer. Sex is added only when given, as
    // its val() form.
    parameter.putInteger("isMarry", isMarry);
    if (sex != null) {
      parameter.put("sex", sex.val());
    }
    parameter.put("nickname", nickname);
    parameter.put("address", address);
    parameter.put("workUnit", workUnit);
    parameter.put("phoneNo", phoneNo);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 更新用户资料
   *
   * @param context   Activity
   * @param isMarry    是否已婚
   * @param nickname  用户昵称
   * @param sex       用户性别
   * @param address   居住地址
   * @param workUnit  单位或学校
   * @param phoneNo   手机号码
   * @param idCardNo   身份证号
   * @param realName   真实姓名
   */
  public static void updateUserInfoWithIdCard(Context context, Integer isMarry, UserInfoSexEnum sex,
                                              String nickname, String address, String workUnit, String phoneNo,
                                              String idCardNo, String realName,
                                              IHttpRequestListener<Boolean> responseListener) {
    // Same endpoint as updateUserInfo, with idCardNo and realName added. Either method can be used
    // to update the profile.
    String url = WellebexUrlManager.buildUdbUrl("10007", "101");
    ParamMap parameter = new ParamMap();
    parameter.putInteger("isMarry", isMarry);
    if (sex != null) {
      parameter.put("sex", sex.val());
    }
    parameter.put("nickname", nickname);
    parameter.put("address", address);
    parameter.put("workUnit", workUnit);
    parameter.put("phoneNo", phoneNo);
    parameter.put("idCardNo", idCardNo);
    parameter.put("realName", realName);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 重置登录密码
   *
   * @param context            Activity
   * @param phoneNo            手机号
   * @param verifyCode         验证码
   * @param password           新登录密码
   */
  public static void resetPasswordWithCode(Context context, String phoneNo, String verifyCode, String password,
                                           IHttpRequestListener<Boolean> responseListener) {
    // Differs from resetPassword: it uses a different endpoint and also sends the verify code,
    // while the password is encrypted the same way.
    String url = WellebexUrlManager.buildUdbUrl("10007", "109");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    parameter.put("verifyCode", verifyCode);
    parameter.put("password", encryptByRsa(password));
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 登出
   *
   * @param context Activity
   */
  public static void logout(final Context context, IHttpRequestListener<Boolean> responseListener) {
    // Logout sends no body parameters, only the standard headers.
    String url = WellebexUrlManager.buildUdbUrl("10001", "105");
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 绑定邮箱验证码获取
   *
   * @param context Activity
   * @param email   邮件地址
   */
  public static void sendEmailVerifyCode(Context context, String email,
                                         IHttpRequestListener<Boolean> responseListener) {
    // The email address is the only parameter. The listener gets the same Boolean-style result as
    // the phone code calls.
    String url = WellebexUrlManager.buildUdbUrl("10007", "103");
    ParamMap parameter = new ParamMap();
    parameter.put("email", email);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 校验手机邮箱验证码合法性
   */
  public static void verifyPhoneCode(Context context, String phoneNo, String verifyCode,
                                     IHttpRequestListener<Boolean> responseListener) {
    // Checks a phone number and code pair. The result comes back through the Boolean listener.
    String url = WellebexUrlManager.buildUdbUrl("10007", "108");
    ParamMap parameter = new ParamMap();
    parameter.put("phoneNo", phoneNo);
    parameter.put("verifyCode", verifyCode);
    CommonCallBack<Boolean> responseCallBack = new CommonCallBack<Boolean>(responseListener);
    CloudUtil.postSecure(url, parameter, getHeaders(true), context, responseCallBack, null, createSecurityConfig());
  }

  /**
   * 调用UDB请求获取token的方法
   *
   * @param context        Activity
   * @param username       用户名
   * @param password       密码
   * @param refreshToken   刷新token
   * @param verifyCode     验证码
   * @param autoLoginToken 自动登录token
   * @param grantType      授权模式：password,refresh_token
   * @param loginType      登录方式
   */
  public static void requestAccessToken(Context context, String username, String password,
                                        String refreshToken, String verifyCode, String autoLoginToken, String grantType, Integer loginType,
                                        IHttpRequestListener<UserAccessTokenRes> responseListener) {
    // Public entry for token requests. It forwards with a null access token, so only
    // loginByAccessToken ever sets that field.
    sendTokenRequest(context, username, password, refreshToken, verifyCode, autoLoginToken, grantType, loginType, null, responseListener);
  }

  /**
   * Every field is put whether or not it is null, and the password always goes through
   * encryptByRsa. Callers choose the flow only through grantType, loginType and which arguments
   * they fill.
   */
  private static void sendTokenRequest(Context context, String username, String password,
                                       String refreshToken, String verifyCode, String autoLoginToken, String grantType, Integer loginType, String accessToken,
                                       IHttpRequestListener<UserAccessTokenRes> responseListener) {
    ParamMap parameter = new ParamMap();
    parameter.put("client_id", getClientId());
    parameter.put("client_secret", getClientSecret());
    parameter.put("unicode", getUnicode());
    parameter.put("username", username);
    parameter.put("password", encryptByRsa(password));
    parameter.put("refresh_token", refreshToken);
    parameter.put("verifyCode", verifyCode);
    parameter.put("autoLogin_token", autoLoginToken);
    parameter.put("grant_type", grantType);
    parameter.putInteger("login_type", loginType);
    parameter.put("access_token", accessToken);

    // The same parameters are also added as the query string, and then posted as the body as well.
    StringBuffer buffer = new StringBuffer(WellebexUrlManager.buildUdbAuthUrl(TOKEN_PATH));
    buffer.append("?").append(RequestParamUtil.toRequestParams(parameter).toString());

    // The token response is parsed into UserAccessTokenRes and passed to the caller's listener.
    CommonCallBack<UserAccessTokenRes> responseCallBack = new CommonCallBack<UserAccessTokenRes>(responseListener);
    CloudUtil.postSecure(buffer.toString(), parameter, getHeaders(true), context, responseCallBack, UserAccessTokenRes.class, createSecurityConfig());
  }

  /**
   * 通过用户名和密码登录
   *
   * @param context Activity
   * @param userName 用户名
   * @param password 密码
   * @param responseListeners  回调
   */
  public static void loginWithCredentials(Context context, String userName, String password, IHttpRequestListener<UserAccessTokenRes> responseListeners) {
    // Passes empty strings for the identity fields and no custom listener. As a result the
    // password is RSA-encrypted and the reply goes through CommonCallBack.
    loginWithCredentialsAndIdCard(context, userName, password, "", "", "", responseListeners, null);
  }

  /**
   * 通过用户名和密码和身份信息登录
   *
   * @param context      Activity
   * @param userName     用户名
   * @param password     密码
   * @param idCardType   身份类型标志
   * @param idCardNo     身份证号
   * @param realName     真实姓名
   * @param responseListeners 回调
   * @param responseListener  自定义响应回调，非空时密码不再加密
   */
  public static void loginWithCredentialsAndIdCard(Context context, String userName, String password,
                                                   String idCardType, String idCardNo, String realName,
                                                   IHttpRequestListener<UserAccessTokenRes> responseListeners, IHttpResponseListener responseListener) {
    // A fresh random nonce is made on every call: a UUID with its hyphens removed, which leaves 32
    // hex characters.
    String nonce = UUID.randomUUID().toString().replaceAll("-", "");
    ParamMap parameter = new ParamMap();
    parameter.put("nonce", nonce);
    parameter.put("grant_type", "password");
    parameter.put("username", userName);
    String nPassword = password;
    // The same argument controls two things. With a custom IHttpResponseListener, the password is
    // sent exactly as given; without one, it is encrypted.
    if (responseListener == null) {
      nPassword = encryptByRsa(password);
    }
    parameter.put("password", nPassword);
    // Login type is fixed at 18 for this flow, unlike the token variants, which take it as an
    // argument.
    parameter.put("login_type", 18);
    parameter.put("idCardType", idCardType);
    parameter.put("idCardNo", idCardNo);
    parameter.put("realName", realName);

    parameter.put("client_id", getClientId());
    parameter.put("client_secret", getClientSecret());
    parameter.put("unicode", getUnicode());
    parameter.put("isInterceptMsg", true);

    RequestParamUtil.toRequestParams(parameter).toString();

    // As in sendTokenRequest, the parameters go into both the query string and the posted body.
    StringBuffer buffer = new StringBuffer(WellebexUrlManager.buildUdbAuthUrl(TOKEN_PATH));
    buffer.append("?").append(RequestParamUtil.toRequestParams(parameter).toString());

    IHttpResponseListener responseCallBack;
    // A custom listener takes the raw response directly. Otherwise the typed listener is wrapped
    // in CommonCallBack, as in every other method.
    if (responseListener == null) {
      responseCallBack = new CommonCallBack<UserAccessTokenRes>(responseListeners);
    } else {
      responseCallBack = responseListener;
    }
    CloudUtil.postSecure(buffer.toString(), parameter, getHeaders(true), context, responseCallBack, UserAccessTokenRes.class, createSecurityConfig());
  }

  /**
   * 使用自动登录token登录
   *
   * @param context       Activity
   * @param username      用户名
   * @param autoLoginToken 自动登录token
   * @param responseListeners  回调
   */
  public static void loginByAutoLoginToken(Context context, String username, String autoLoginToken, IHttpRequestListener<UserAccessTokenRes> responseListeners) {
    // Login type 8 uses the username together with an auto-login token. No password, refresh token
    // or code is sent.
    requestAccessToken(context, username, null, null, null, autoLoginToken, GRANT_PASSWORD, 8, responseListeners);
  }
}
