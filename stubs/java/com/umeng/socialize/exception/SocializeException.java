// Stand-in for the Umeng social service, not the real SDK.
package com.umeng.socialize.exception;

/**
 * A failure of the social service.
 */
public class SocializeException extends RuntimeException {
}
