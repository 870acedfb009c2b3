// Stand-in for Pushwoosh's registration error, which is served only as an AAR.
package com.pushwoosh.exception;

public class RegisterForPushNotificationsException extends Exception {
}
