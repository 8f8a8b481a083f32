// Stand-in for the old WeChat SDK's WXWebpageObject: a plain stand-in with the members this app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
