// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.bean;

/**
 * The shared item a share result belongs to.
 */
public class SocializeEntity {
}
