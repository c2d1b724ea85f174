// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.bean;

/**
 * The shared item a share result belongs to, named by the service descriptor.
 */
public class SocializeEntity {

    public final String mDescriptor;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }
}
