/*
 * The body of a server answer, handed from AdRequestManager to RequestHelper.
 */
package com.ad.sdk.lib;

public class AdResponse {
    public final String body;

    public AdResponse(String body) { this.body = body; }

    public String getBody() { return body; }
}
