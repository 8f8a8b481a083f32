// Stand-in for the old WeChat SDK's BaseReq: a plain stand-in with the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
