// Stand-in for the old WeChat SDK (libammsdk, not served): the API handle type.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
