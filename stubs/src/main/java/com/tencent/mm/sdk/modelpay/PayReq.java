// Stand-in for the old WeChat SDK (libammsdk, not served): the pay request type.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
}
